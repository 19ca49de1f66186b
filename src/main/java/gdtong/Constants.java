package gdtong;

/**
 * 广告的常量
 */
public class Constants {
}
