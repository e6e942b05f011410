/*
 * Stores one currency row through ActiveAndroid: the five public fields are the columns, named as
 * in each Column annotation, and the accessors only read or replace them, so a change reaches the
 * database only when the row is saved through the Model base class.
 */
package com.telsanex.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

@SuppressWarnings("SpellCheckingInspection")
public class CurrencyModels extends Model {

    @Column(name = "cntry_id")
    public int cntry_id;
    @Column(name = "cntry_name")
    public String cntry_name;
    @Column(name = "currency_symble")
    public String currency_symble;
    /**
     * Held as a double, so prices carry binary floating-point rounding.
     */
    @Column(name = "currency_price")
    public double currency_price;

    /**
     * A String column that nothing here parses or fills in by itself.
     */
    @Column(name = "timesp")
    public String timesp;


    /**
     * Fills every column but writes nothing to the database by itself; saving is a separate call
     * on the Model base class.
     */
    public CurrencyModels(int cntry_id, String cntry_name, String currency_symble, double currency_price, String timesp) {
        super();
        this.cntry_id = cntry_id;
        this.cntry_name = cntry_name;
        this.currency_symble = currency_symble;
        this.currency_price = currency_price;
        this.timesp=timesp;
    }

    /**
     * ActiveAndroid builds the rows it loads through this no-argument constructor, so it has to
     * stay.
     */
    public CurrencyModels() {
        super();
    }


    public void setTimesp(String timesp) {
        this.timesp = timesp;
    }

    public String getTimesp() {
        return timesp;
    }

    public void setCntry_id(int cntry_id) {
        this.cntry_id = cntry_id;
    }

    public int getCntry_id() {
        return cntry_id;
    }


    public void setCntry_name(String cntry_name) {
        this.cntry_name = cntry_name;
    }

    public String getCntry_name() {
        return cntry_name;
    }

    public void setCurrency_symble(String currency_symble) {
        this.currency_symble = currency_symble;
    }

    public String getCurrency_symble() {
        return currency_symble;
    }

    public void setCurrency_price(double currency_price) {
        this.currency_price = currency_price;
    }

    public double getCurrency_price() {
        return currency_price;
    }
}
