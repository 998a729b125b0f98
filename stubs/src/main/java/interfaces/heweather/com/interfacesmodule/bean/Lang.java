// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule), not on Maven Central: request language.
package interfaces.heweather.com.interfacesmodule.bean;

public enum Lang {
    CHINESE_SIMPLIFIED("zh");

    final String code;

    Lang(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
