package kaixin.diantai;

/**
 * 节目页选中的分类
 */
public class EAutolistactivity extends ELFlHuaActivity {
}
