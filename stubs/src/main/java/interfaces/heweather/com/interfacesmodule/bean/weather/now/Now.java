// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule), not on Maven Central:
// the "weather now" answer, parsed by Gson from {"status":..,"basic":{"admin_area":..},"now":{"cond_txt":..,"tmp":..}}.
package interfaces.heweather.com.interfacesmodule.bean.weather.now;

public class Now {
    private String status;
    private Basic basic;
    private NowBase now;

    public String getStatus() {
        return status;
    }

    public Basic getBasic() {
        return basic;
    }

    public NowBase getNow() {
        return now;
    }

    public static class Basic {
        private String admin_area;

        public String getAdmin_area() {
            return admin_area;
        }
    }

    public static class NowBase {
        private String cond_txt;
        private String tmp;

        public String getCond_txt() {
            return cond_txt;
        }

        public String getTmp() {
            return tmp;
        }
    }
}
