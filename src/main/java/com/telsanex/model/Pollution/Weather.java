/*
 * Holds one set of weather readings that Gson reads from the JSON keys ts, hu, ic, pr, tp, wd and
 * ws. It is a plain object, not a table model.
 */
package com.telsanex.model.Pollution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Weather {

    @SerializedName("ts")
    @Expose
    private String ts;
    /**
     * The numeric fields are primitive doubles, so a key missing from the JSON leaves 0.0 rather
     * than null.
     */
    @SerializedName("hu")
    @Expose
    private double hu;
    @SerializedName("ic")
    @Expose
    private String ic;
    @SerializedName("pr")
    @Expose
    private double pr;
    @SerializedName("tp")
    @Expose
    private double tp;
    @SerializedName("wd")
    @Expose
    private double wd;
    @SerializedName("ws")
    @Expose
    private double ws;

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public double getHu() {
        return hu;
    }

    /**
     * Takes an Integer that is unboxed and widened to double, so a null argument throws
     * NullPointerException and a fractional value cannot be passed. setPr, setTp and setWd work
     * the same way, while setWs takes a double directly.
     */
    public void setHu(Integer hu) {
        this.hu = hu;
    }

    public String getIc() {
        return ic;
    }

    public void setIc(String ic) {
        this.ic = ic;
    }

    public double getPr() {
        return pr;
    }

    public void setPr(Integer pr) {
        this.pr = pr;
    }

    public double getTp() {
        return tp;
    }

    public void setTp(Integer tp) {
        this.tp = tp;
    }

    public double getWd() {
        return wd;
    }

    public void setWd(Integer wd) {
        this.wd = wd;
    }

    public double getWs() {
        return ws;
    }

    public void setWs(double ws) {
        this.ws = ws;
    }

}
