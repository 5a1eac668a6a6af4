// Stand-in for com.xw.privatelib's VpnModel (not served): the IP check's answer.
package com.xw.privatelib.data;

public class VpnModel {
    public Data data;

    public static class Data {
        public int block;
    }
}
