// Stand-in for com.xw.privatelib's EventChat (not served): posted when a chat user is saved.
package com.xw.privatelib.data;

public class EventChat {
}
