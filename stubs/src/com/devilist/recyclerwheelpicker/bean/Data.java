// Stand-in for recyclerwheelpicker's Data (com.devilist.recyclerwheelpicker.bean): one entry of a
// linked wheel, its text, the entries of the next wheel under it, and the id of what it names.
package com.devilist.recyclerwheelpicker.bean;

import java.util.List;

public class Data {
    public String data;
    public List<Data> items;
    public String pid;
}
