// Stand-in for Mapbox style Expression: an operator and its arguments.
package com.mapbox.mapboxsdk.style.expressions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Expression {
    private final String operator;
    private final List<Object> arguments;

    private Expression(String operator, Object... arguments) { this.operator = operator; this.arguments = Arrays.asList(arguments); }

    /**
     * The SDK types these as Interpolator and Stop; this stub takes plain expressions.
     */
    public static Expression interpolate(Expression interpolation, Expression input, Expression... stops) {
        List<Object> args = new ArrayList<>(Arrays.asList(interpolation, input));
        args.addAll(Arrays.asList(stops));
        return new Expression("interpolate", args.toArray());
    }
    public static Expression linear() { return new Expression("linear"); }
    public static Expression heatmapDensity() { return new Expression("heatmap-density"); }
    public static Expression zoom() { return new Expression("zoom"); }
    public static Expression literal(Number value) { return new Expression("literal", value); }
    public static Expression rgba(Number red, Number green, Number blue, Number alpha) { return new Expression("rgba", red, green, blue, alpha); }
    public static Expression rgb(Number red, Number green, Number blue) { return new Expression("rgb", red, green, blue); }

    /** The expression as the style JSON writes it, e.g. ["interpolate", ["linear"], ["zoom"], 1, 7]. */
    @Override public String toString() {
        if (operator.equals("literal")) return String.valueOf(arguments.get(0));
        StringBuilder s = new StringBuilder("[\"").append(operator).append('"');
        for (Object arg : arguments) s.append(", ").append(arg);
        return s.append(']').toString();
    }
}
