// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule), not on Maven Central: request unit.
package interfaces.heweather.com.interfacesmodule.bean;

public enum Unit {
    METRIC("m");

    final String code;

    Unit(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
