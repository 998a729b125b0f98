// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule), not on Maven Central: answer status codes.
package interfaces.heweather.com.interfacesmodule.bean;

public enum Code {
    OK("ok"),
    NO_DATA("no data"),
    UNKNOWN("unknown");

    private final String code;

    Code(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static Code toEnum(String code) {
        for (Code value : values()) {
            if (value.code.equalsIgnoreCase(code)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
