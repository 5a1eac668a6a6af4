// Stand-in for com.xw.privatelib's ChatUser (not served).
package com.xw.privatelib.data;

import java.io.Serializable;

public class ChatUser implements Serializable {
    public String name;
    public String imageHead;
    public String about;
}
