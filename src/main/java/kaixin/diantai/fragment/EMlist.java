/*
 * Holds one list entry as seven fields with plain getters and setters, and implements Serializable
 * so instances can be serialized, for example as Intent extras. The no-argument constructor leaves
 * the ints at 0 and the strings null; the full constructor fills every field.
 */
package kaixin.diantai.fragment;

import java.io.Serializable;

public class EMlist implements Serializable {
    private int mfenlei;
    private int mwcategory;
    private String mimages;
    private String mdownurl;

    private int mcateid;
    private String mname;
    private int mindexid;

    public EMlist() {

    };

    /**
     * Arguments come in the order indexid, fenlei, wcategory, downurl, Images, name, cateid, which
     * differs from the field declaration order, so callers must follow this signature rather than
     * the field list.
     */
    public EMlist(int indexid, int fenlei, int wcategory, String downurl, String Images, String name, int cateid) {
        this.mindexid = indexid;
        this.mfenlei = fenlei;
        this.mwcategory = wcategory;
        this.mdownurl = downurl;
        this.mimages = Images;
        this.mname = name;
        this.mcateid = cateid;
    }

    public int getFenlei() {
        return mfenlei;
    }

    public void setFenlei(int fenlei) {
        this.mfenlei = fenlei;
    }

    public int getWcategory() {
        return mwcategory;
    }

    public void setWcategory(int wcategory) {
        this.mwcategory = wcategory;
    }

    public String getDownurl() {
        return mdownurl;
    }

    public void setDownurl(String downurl) {
        this.mdownurl = downurl;
    }

    public String getImages() {
        return mimages;
    }

    public void setImages(String Images) {
        this.mimages = Images;
    }

    public int getCateid() {
        return mcateid;
    }

    public void setCateid(int cateid) {
        this.mcateid = cateid;
    }

    public String getName() {
        return mname;
    }

    public void setName(String name) {
        this.mname = name;
    }

    public int getIndexid() {
        return mindexid;
    }

    public void setIndexid(int indexid) {
        this.mindexid = indexid;
    }
}
