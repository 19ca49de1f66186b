/*
 * Holds a topic's name together with the drawable resource id of its image, as Ereadjson.getzwlist
 * resolves it from a resource name.
 */
package kaixin.diantai.mdoel;

/**
 * 话题：名称和图片资源
 */
public class Zuowen {
    private String fenlei;
    private int content;

    public Zuowen(String fenlei, int content) {
        this.fenlei = fenlei;
        this.content = content;
    }

    public String getFenlei() {
        return fenlei;
    }

    public int getContent() {
        return content;
    }
}
