/*
 * Holds the "pdf_link" of a download answer, which is null when the answer leaves it out.
 */
package com.telsanex.model.epapermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DownloadModel {
    @Expose
    @SerializedName("pdf_link")
    private String pdf_link;

    public String getPdf_link() {
        return pdf_link;
    }
}
