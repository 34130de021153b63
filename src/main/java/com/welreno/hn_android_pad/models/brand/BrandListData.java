/*
 * Holds one brand row for display; isSelected stays false unless makeBrandList copies the brand's
 * flag.
 */
package com.welreno.hn_android_pad.models.brand;

public class BrandListData {
    public String name;
    public String logo;
    public String brand_id;
    public boolean isSelected=false;

    public  BrandListData(String name,String logo,String brand_id){
        this.name=name;
        this.logo=logo;
        this.brand_id=brand_id;
    }
}
