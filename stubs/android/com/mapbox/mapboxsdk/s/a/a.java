// Stand-in for Mapbox style Expression under its obfuscated name `s.a.a` (f interpolate, h linear, d heatmapDensity, w zoom, i literal, r rgba, p rgb): an operator and its arguments.
package com.mapbox.mapboxsdk.s.a;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class a {
    private final String operator;
    private final List<Object> arguments;

    private a(String operator, Object... arguments) { this.operator = operator; this.arguments = Arrays.asList(arguments); }

    public static a f(a interpolation, a input, a... stops) {
        List<Object> args = new ArrayList<>(Arrays.asList(interpolation, input));
        args.addAll(Arrays.asList(stops));
        return new a("interpolate", args.toArray());
    }
    public static a h() { return new a("linear"); }
    public static a d() { return new a("heatmap-density"); }
    public static a w() { return new a("zoom"); }
    public static a i(Number value) { return new a("literal", value); }
    public static a r(Number red, Number green, Number blue, Number alpha) { return new a("rgba", red, green, blue, alpha); }
    public static a p(Number red, Number green, Number blue) { return new a("rgb", red, green, blue); }

    /** The expression as the style JSON writes it, e.g. ["interpolate", ["linear"], ["zoom"], 1, 7]. */
    @Override public String toString() {
        if (operator.equals("literal")) return String.valueOf(arguments.get(0));
        StringBuilder s = new StringBuilder("[\"").append(operator).append('"');
        for (Object arg : arguments) s.append(", ").append(arg);
        return s.append(']').toString();
    }
}
