/*
 * Records one live blog id in the LikeLiveBlogModels table, in the readlbid column; the
 * constructors and accessors only set or read that int, and nothing is stored until the row is
 * saved.
 */
package com.telsanex.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "LikeLiveBlogModels")
public class LikeLiveBlogModel extends Model {
    public LikeLiveBlogModel() {
        super();
    }

    public LikeLiveBlogModel(int lb_id) {
        super();
        this.lb_id = lb_id;
    }

    public void setLb_id(int lb_id) {
        this.lb_id = lb_id;
    }

    public int getLb_id() {
        return lb_id;
    }

    @Column(name = "readlbid")
    public int lb_id;
}
