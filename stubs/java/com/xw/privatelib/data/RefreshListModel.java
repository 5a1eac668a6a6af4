// Stand-in for com.xw.privatelib's RefreshListModel (not served): takes a row out of a list.
package com.xw.privatelib.data;

public class RefreshListModel {
    public final int position;

    public RefreshListModel(int position) {
        this.position = position;
    }
}
