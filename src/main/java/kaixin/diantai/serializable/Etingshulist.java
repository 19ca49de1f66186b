/*
 * Serializable value for one programme row, so it can be put into an Intent or Bundle. All five
 * fields are strings as parsed by Ereadjson.gettingshulist, where a missing key becomes an empty
 * string.
 */
package kaixin.diantai.serializable;

import java.io.Serializable;

/**
 * 节目：名称、描述、人数、时间和图片
 */
public class Etingshulist implements Serializable {
    private String threefenlei;
    private String miaoshu;
    private String renshu;
    private String shijian;
    private String tupian;

    public Etingshulist(String threefenlei, String miaoshu, String renshu, String shijian, String tupian) {
        this.threefenlei = threefenlei;
        this.miaoshu = miaoshu;
        this.renshu = renshu;
        this.shijian = shijian;
        this.tupian = tupian;
    }

    public String getThreefenlei() {
        return threefenlei;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public String getRenshu() {
        return renshu;
    }

    public String getShijian() {
        return shijian;
    }

    public String getTupian() {
        return tupian;
    }
}
