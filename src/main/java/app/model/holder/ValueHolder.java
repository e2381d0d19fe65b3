package app.model.holder;

/**
 * 通用值持有者类
 * 用于值传递的简单包装类
 */
public class ValueHolder {

    /**
     * Public and mutable, so it can be changed without going through the getter. It may hold null.
     */
    public String value;

    /**
     * 构造函数，初始化字符串值
     *
     * @param value 初始字符串值
     */
    public ValueHolder(final String value) {
        this.value = value;
    }

    /**
     * 获取当前存储的字符串值
     *
     * @return 当前值
     */
    public String getValue() {
        return value;
    }

}
