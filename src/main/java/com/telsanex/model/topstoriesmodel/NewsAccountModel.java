package com.telsanex.model.topstoriesmodel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A story read by a signed-in user: one row per user and story.
 */
@Table(name = "NewsAccountModel")
public class NewsAccountModel extends Model {
    @Column(name = "userid")
    public Integer userid;
    @Column(name = "newsids")
    public Integer newsid;

    public NewsAccountModel() {
        super();
    }
}
