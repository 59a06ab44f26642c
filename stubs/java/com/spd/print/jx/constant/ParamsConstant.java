// Stand-in for the SPD printer SDK (com.spd.print.jx.constant), a device SDK that is not public:
// builds the printer parameter values passed to PrintImpl.setAllParams.
package com.spd.print.jx.constant;

public class ParamsConstant {
    public static String paperType(int type) {
        return "paperType=" + type;
    }

    public static String density(int level) {
        return "density=" + level;
    }
}
