/*
 * Converts a value held in a ConverterItem from its own unit into a target unit for eight
 * quantities: length, mass, volume, temperature, power, time, area and speed. Each public method
 * chains two private switches. The first turns the item's value into a pivot unit (metre, gram,
 * litre, degree Celsius, watt, second, square metre, metre per second), and the second turns that
 * pivot into the target. Adding a unit therefore means adding a case to both switches, with
 * inverse arithmetic. The class holds no state besides constant factors, so calls can be made in
 * any order. Units a switch does not list fall to a default that gives -1, or 0 for volume.
 */
package zentenia.clpstudio.com.zentenia.ui.utils;

import zentenia.clpstudio.com.zentenia.ui.model.ConverterItem;
import zentenia.clpstudio.com.zentenia.ui.utils.enums.ConverterTypeEnum;

public class ConverterUtils {

    /**
     * Metres in one unit of each imperial or nautical length; convertToMeter multiplies by these
     * and convertMeterToElse divides, e.g. 3 yards → 3 × 0.9144 = 2.7432 m.
     */
    private static final double ONE_MLLE_IN_METER = 1609.344;
    private static final double ONE_FOOT_IN_METER = 0.3048;
    private static final double ONE_NAUTICAL_MILE_IN_METER = 1852d;
    private static final double ONE_INCH_IN_METER = 0.0254;
    private static final double ONE_YARD_IN_METER = 0.9144;

    /**
     * Grams in one pound and one quarter; the quarter equals 28 pounds, since 28 × 453.59237 =
     * 12700.58636.
     */
    private static final double ONE_POUND_IN_GRAMS = 453.59237;
    private static final double ONE_QUARTER_IN_GRAMS = 12700.58636;

    /**
     * Litres in one imperial and one US gallon, used as multipliers toward litres and as divisors
     * away from them.
     */
    private static final double ONE_UK_GALLO_IN_LETERS = 4.54609188d;
    private static final double ONE_US_GALLO_IN_LETERS = 3.78541178;

    /**
     * Offset between the Kelvin and Celsius scales; the two differ by an addition, not a scaling,
     * so no factor is applied.
     */
    private static final double KELVIN_CONSTANT = 273.15d;

    /**
     * Watts in one unit of each named power unit; multiplied in on the way to watts and divided
     * out on the way back.
     */
    private static final double ONE_KILOCALORIE_PER_S_IN_WATTS = 4186.8d;
    private static final double ONE_HORSEPOWER_IN_WATTS = 745.6998715823;
    private static final double ONE_MEGAWATT_IN_WATTS = 1E6;
    private static final double ONE_GIGAWATT_IN_WATTS = 1E9;

    /**
     * Square metres in one unit of each area, each the square of its length factor: 0.9144² =
     * 0.83612736, 0.3048² = 0.09290304, 0.0254² = 0.00064516, and the acre is 4840 × 0.83612736 =
     * 4046.8564224.
     */
    private static final double ONE_SQUARE_YARD_IN_SQUARE_METER = 0.83612736d;
    private static final double ONE_ACRE_IN_SQUARE_METER = 4046.8564224d;
    private static final double ONE_SQUARE_FOOT_IN_SQUARE_METER = 0.09290304d;
    private static final double ONE_SQUARE_INCH_IN_SQUARE_METER = 0.00064516d;
    private static final double ONE_SQUARE_MILE_IN_SQUARE_METER = 2589988.110336d;

    /**
     * Metres per second in one unit of each speed; convertToMeterPerSecond multiplies by them and
     * convertMeterPerSecondToElse divides, e.g. 36 km/h → 36 × 0.2778 = 10.0008 m/s.
     */
    private static final double ONE_FOOT_PER_SECOND_IN_METER_PER_SECOND = 0.3048;
    private static final double ONE_MILE_PER_SECOND_IN_METER_PER_SECOND = 1609.0;
    private static final double ONE_MILE_PER_HOUR_IN_METER_PER_SECOND = 0.447;
    private static final double ONE_METER_PER_MINUTE_IN_METER_PER_SECOND = 0.01667;
    private static final double ONE_KM_PER_H_IN_M_PER_S = 0.2778;
    private static final double ONE_FOOT_PER_MINUTE_IN_METER_PER_SECOND = 0.00508;
    /**
     * Mach 1 is taken as a fixed 340 m/s, so 2 SPEED_OF_SOUND_IN_GAS_MACH becomes 680 m/s.
     */
    private static final double ONE_MATCH_METER_PER_SECOND = 340d;
    private static final double ONE_SEA_MILE_PER_HOUR_IN_METER_PER_SECOND = 0.5144;
    private static final double ONE_SPEED_OF_LIGHT_IN_METER_PER_SECOND = 2.998E8;
    /**
     * The constants from here on serve pace units, which are the reciprocal of speed: N of such a
     * unit equals constant / N m/s, e.g. 20 s per 100 m → 100 / 20 = 5 m/s. This one, 1000, is
     * also the plain factor for km/s.
     */
    private static final double ONE_SECOND_PER_KM_IN_METER_PER_SECOND = 1000d;
    private static final double ONE_SECOND_PER_MILE_IN_METER_PER_SECOND = 1609d;
    private static final double ONE_SECOND_PER_100_METERS_IN_METER_PER_SECOND = 100.0d;
    /**
     * 26.82 is the m/s at one minute per mile (1609.344 / 60 ≈ 26.82), so 8 min/mile → 26.82 / 8 ≈
     * 3.35 m/s.
     */
    private static final double ONE_MINUTE_PER_MILE_IN_METER_PER_SECOND = 26.82d;
    /**
     * 91.44 is the metres in 100 yards, so 10 s per 100 yards → 91.44 / 10 = 9.144 m/s.
     */
    private static final double ONE_SECOND_PER_100_YARDS_IN_METER_PER_SECOND = 91.44d;
    /**
     * 16.67 ≈ 1000 / 60, the m/s that matches a pace of one minute per kilometre.
     */
    private static final double ONE_MINUTE_PER_KM_IN_METER_PER_SECOND = 16.67d;

    /**
     * Length goes through metres: 1 MILE to KILOMETER → 1609.344 m → 1.609344 km. A null unit on
     * either side throws NullPointerException from the switch.
     */
    public double convertMetric(ConverterItem cI, ConverterTypeEnum to) {
        return convertMeterToElse(convertToMeter(cI), to);
    }

    /**
     * Mass goes through grams: 2 POUND to KILOGRAM → 907.18474 g → 0.90718474 kg.
     */
    public double convertWeight(ConverterItem cI, ConverterTypeEnum converterTypeEnum) {
        return convertGramToElse(convertToGram(cI), converterTypeEnum);
    }

    /**
     * Volume goes through litres: 1 US_GALLON to MILLILITER → 3.78541178 L → 3785.41178 mL. Unlike
     * the other quantities, an unlisted unit here produces 0 rather than -1.
     */
    public double convertVolume(ConverterItem cI, ConverterTypeEnum converterTypeEnum) {
        return convertLiterToElse(converToLiter(cI), converterTypeEnum);
    }

    /**
     * Temperature goes through Celsius, and the double result is boxed into a Double: 212
     * FAHRENHEIGHT to KELVIN → (212 − 32) / 1.8 = 100 °C → 373.15 K.
     */
    public Double converTemperature(ConverterItem cI, ConverterTypeEnum converterTypeEnum) {
        return convertCelsiusToElse(convertToCelsius(cI), converterTypeEnum);
    }


    /**
     * Power goes through watts: 1 HORSEPOWER to KILOWATT → 745.6998715823 W → about 0.7457 kW.
     */
    public Double convertPower(ConverterItem cI, ConverterTypeEnum converterTypeEnum) {
        return convertWattToElse(convertToWatt(cI), converterTypeEnum);
    }


    /**
     * Time goes through seconds: 2 HOUR to MINUTE → 7200 s → 120 min.
     */
    public Double convertTime(ConverterItem cI, ConverterTypeEnum converterTypeEnum) {
        return convertoSecondsToElse(convertToSeconds(cI), converterTypeEnum);
    }

    /**
     * Area goes through square metres: 1 HECTARE to ACRE → 10000 m² → 10000 / 4046.8564224 ≈ 2.471
     * acres.
     */
    public Double convertArea(ConverterItem cI, ConverterTypeEnum converterTypeEnum) {
        return convertSquareMeterToElse(convertToSquareMeter(cI), converterTypeEnum);
    }

    /**
     * Speed goes through metres per second, and pace units on either side are inverted instead of
     * scaled: 5 MINUTE_PER_KILOMETER to KILOMETER_PER_HOUR → 16.67 / 5 = 3.334 m/s → 3.334 /
     * 0.2778 ≈ 12.0 km/h.
     */
    public Double convertSpeed(ConverterItem cI, ConverterTypeEnum converterTypeEnum) {
        return convertMeterPerSecondToElse(convertToMeterPerSecond(cI), converterTypeEnum);
    }


    /**
     * Turns a speed in m/s into the target unit by rewriting the parameter in place and returning
     * it. Plain speed units divide by their factor, while pace units take the reciprocal, so their
     * result shrinks as the speed grows.
     */
    private double convertMeterPerSecondToElse(double result, ConverterTypeEnum converterTypeEnum) {
        switch (converterTypeEnum) {
            // The pivot unit itself passes through unchanged.
            case METER_PER_SECOND:
                break;
            case KILOMETER_PER_SECONDS:
                result /= ONE_SECOND_PER_KM_IN_METER_PER_SECOND;
                break;
            case KILOMETER_PER_HOUR:
                result /= ONE_KM_PER_H_IN_M_PER_S;
                break;
            case METER_PER_MINUTE:
                result /= ONE_METER_PER_MINUTE_IN_METER_PER_SECOND;
                break;
            case MINUTE_PER_KILOMETER:
                // Pace is the inverse of speed, so the same constant divided by the speed gives
                // the pace back: 3.334 m/s becomes 16.67 / 3.334 ≈ 5 min/km. A speed of 0 gives
                // Infinity, because double division does not throw.
                result = ONE_MINUTE_PER_KM_IN_METER_PER_SECOND / result;
                break;
            case SECOND_PER_KILOMETER:
                result = ONE_SECOND_PER_KM_IN_METER_PER_SECOND / result;
                break;
            case SECOND_PER_100_METERS:
                result = ONE_SECOND_PER_100_METERS_IN_METER_PER_SECOND / result;
                break;
            case MINUTE_PER_MILE:
                result = ONE_MINUTE_PER_MILE_IN_METER_PER_SECOND / result;
                break;
            case SECOND_PER_MILE:
                result = ONE_SECOND_PER_MILE_IN_METER_PER_SECOND / result;
                break;
            case SECOND_PER_100_YARDS:
                result = ONE_SECOND_PER_100_YARDS_IN_METER_PER_SECOND / result;
                break;
            case MILE_PER_SECOND:
                result /= ONE_MILE_PER_SECOND_IN_METER_PER_SECOND;
                break;
            case MILE_PER_HOUD:
                result /= ONE_MILE_PER_HOUR_IN_METER_PER_SECOND;
                break;
            case FOOT_PER_SECOND:
                result /= ONE_FOOT_PER_SECOND_IN_METER_PER_SECOND;
                break;
            case FOOT_PER_MINUTE:
                result /= ONE_FOOT_PER_MINUTE_IN_METER_PER_SECOND;
                break;
            case SPEED_OF_SOUND_IN_GAS_MACH:
                result /= ONE_MATCH_METER_PER_SECOND;
                break;
            case SEA_MILE_PER_HOUR:
                result /= ONE_SEA_MILE_PER_HOUR_IN_METER_PER_SECOND;
                break;
            case SPEED_OF_LIGHT_IN_VACUUM:
                result /= ONE_SPEED_OF_LIGHT_IN_METER_PER_SECOND;
                break;
            // Any target without a case here, including every non-speed unit, gives -1.
            default:
                result = -1;
        }
        return result;
    }

    /**
     * Returns the item's speed in m/s, mirroring convertMeterPerSecondToElse case by case. A round
     * trip through both methods therefore gives back the starting value up to rounding, since c /
     * (c / x) = x and (x × k) / k = x.
     */
    private double convertToMeterPerSecond(ConverterItem cI) {
        double result = cI.getValue();
        switch (cI.getConverterTypeEnum()) {
            case METER_PER_SECOND:
                break;
            case KILOMETER_PER_SECONDS:
                result *= ONE_SECOND_PER_KM_IN_METER_PER_SECOND;
                break;
            case KILOMETER_PER_HOUR:
                result *= ONE_KM_PER_H_IN_M_PER_S;
                break;
            case METER_PER_MINUTE:
                result *= ONE_METER_PER_MINUTE_IN_METER_PER_SECOND;
                break;
            // pace units are inverse to speed
            case MINUTE_PER_KILOMETER:
                // A pace of 0 gives Infinity m/s, and a negative pace gives a negative speed.
                result = ONE_MINUTE_PER_KM_IN_METER_PER_SECOND / result;
                break;
            case SECOND_PER_KILOMETER:
                // 300 s/km → 1000 / 300 ≈ 3.333 m/s.
                result = ONE_SECOND_PER_KM_IN_METER_PER_SECOND / result;
                break;
            case SECOND_PER_100_METERS:
                result = ONE_SECOND_PER_100_METERS_IN_METER_PER_SECOND / result;
                break;
            case MINUTE_PER_MILE:
                result = ONE_MINUTE_PER_MILE_IN_METER_PER_SECOND / result;
                break;
            case SECOND_PER_MILE:
                result = ONE_SECOND_PER_MILE_IN_METER_PER_SECOND / result;
                break;
            case SECOND_PER_100_YARDS:
                result = ONE_SECOND_PER_100_YARDS_IN_METER_PER_SECOND / result;
                break;
            case MILE_PER_SECOND:
                result *= ONE_MILE_PER_SECOND_IN_METER_PER_SECOND;
                break;
            case MILE_PER_HOUD:
                result *= ONE_MILE_PER_HOUR_IN_METER_PER_SECOND;
                break;
            case FOOT_PER_SECOND:
                result *= ONE_FOOT_PER_SECOND_IN_METER_PER_SECOND;
                break;
            case FOOT_PER_MINUTE:
                result *= ONE_FOOT_PER_MINUTE_IN_METER_PER_SECOND;
                break;
            case SPEED_OF_SOUND_IN_GAS_MACH:
                result *= ONE_MATCH_METER_PER_SECOND;
                break;
            case SEA_MILE_PER_HOUR:
                result *= ONE_SEA_MILE_PER_HOUR_IN_METER_PER_SECOND;
                break;
            case SPEED_OF_LIGHT_IN_VACUUM:
                result *= ONE_SPEED_OF_LIGHT_IN_METER_PER_SECOND;
                break;
            // An unlisted source unit yields -1, which the caller's second step then converts like
            // any other speed.
            default:
                result = -1d;
        }
        return result;
    }

    /**
     * Converts square metres to the target. Metric steps are powers of ten (1 m² = 10,000 cm² =
     * 1,000,000 mm², 1 ha = 10,000 m²), and the other units divide by their square-metre factor.
     */
    private double convertSquareMeterToElse(double result, ConverterTypeEnum converterTypeEnum) {

        switch (converterTypeEnum) {
            case SQUARE_METER:
                break;
            case SQUARE_KILOMETER:
                result /= 1000000;
                break;
            case SQUARE_CENTIMETER:
                result *= 10000;
                break;
            case SQUARE_MILIMITER:
                result *= 1000000;
                break;
            case HECTARE:
                result /= 10000;
                break;
            case SQUARE_MILE:
                result /= ONE_SQUARE_MILE_IN_SQUARE_METER;
                break;
            case SQUARE_YARD:
                result /= ONE_SQUARE_YARD_IN_SQUARE_METER;
                break;
            case SQUARE_FOOT:
                result /= ONE_SQUARE_FOOT_IN_SQUARE_METER;
                break;
            case SQUARE_INCH:
                result /= ONE_SQUARE_INCH_IN_SQUARE_METER;
                break;
            case ACRE:
                result /= ONE_ACRE_IN_SQUARE_METER;
                break;
            default:
                result = -1;
        }

        return result;
    }

    /**
     * Inverse of convertSquareMeterToElse: each case multiplies where the other divides, e.g. 3
     * SQUARE_KILOMETER → 3,000,000 m².
     */
    private double convertToSquareMeter(ConverterItem cI) {
        double result = cI.getValue();

        switch (cI.getConverterTypeEnum()) {
            case SQUARE_METER:
                break;
            case SQUARE_KILOMETER:
                result *= 1000000;
                break;
            case SQUARE_CENTIMETER:
                result /= 10000;
                break;
            case SQUARE_MILIMITER:
                result /= 1000000;
                break;
            case HECTARE:
                result *= 10000;
                break;
            case SQUARE_MILE:
                result *= ONE_SQUARE_MILE_IN_SQUARE_METER;
                break;
            case SQUARE_YARD:
                result *= ONE_SQUARE_YARD_IN_SQUARE_METER;
                break;
            case SQUARE_FOOT:
                result *= ONE_SQUARE_FOOT_IN_SQUARE_METER;
                break;
            case SQUARE_INCH:
                result *= ONE_SQUARE_INCH_IN_SQUARE_METER;
                break;
            case ACRE:
                result *= ONE_ACRE_IN_SQUARE_METER;
                break;
            // An unlisted source unit yields -1, which the second step then scales like any value.
            default:
                result = -1;
        }

        return result;
    }

    /**
     * Converts seconds to the target; units smaller than a second multiply and larger ones divide.
     */
    private double convertoSecondsToElse(double result, ConverterTypeEnum converterTypeEnum) {
        switch (converterTypeEnum) {
            case SECOND:
                break;
            case MILLISECOND:
                result *= 1000d;
                break;
            case MICROSECOND:
                result *= 1000000d;
                break;
            case NANOSECOND:
                result *= 1000000000d;
                break;
            case MINUTE:
                result /= 60d;
                break;
            case HOUR:
                result /= 3600d;
                break;
            case DAY:
                result /= 86400d;
                break;
            case WEEK:
                result /= 604800d;
                break;
            // A month is counted as 30 days: 30 × 86400 = 2592000 s.
            case MONTH:
                result /= 2592000d;
                break;
            // A year is 365.25 days: 365.25 × 86400 = 31557600 s, so 1 YEAR in DAY gives 365.25.
            case YEAR:
                result /= 31557600d;
                break;
            default:
                result = -1;

        }
        return result;

    }

    /**
     * Inverse of convertoSecondsToElse, turning the item's value into seconds, e.g. 1.5 MINUTE →
     * 90 s.
     */
    private double convertToSeconds(ConverterItem cI) {
        double result = cI.getValue();

        switch (cI.getConverterTypeEnum()) {
            case SECOND:
                break;
            case MILLISECOND:
                result /= 1000d;
                break;
            case MICROSECOND:
                result /= 1000000d;
                break;
            case NANOSECOND:
                result /= 1000000000d;
                break;
            case MINUTE:
                result *= 60d;
                break;
            case HOUR:
                result *= 3600d;
                break;
            case DAY:
                result *= 86400d;
                break;
            case WEEK:
                result *= 604800d;
                break;
            // Because months and years use different day counts, 12 MONTH → 31104000 s comes out
            // as about 0.986 YEAR.
            case MONTH:
                result *= 2592000d;
                break;
            case YEAR:
                result *= 31557600d;
                break;
            default:
                result = -1;

        }
        return result;

    }

    /**
     * Turns the item's value into watts, e.g. 250 MILLIWATT → 0.25 W and 2 MEGAWATT → 2,000,000 W.
     */
    private double convertToWatt(ConverterItem cI) {
        double result = cI.getValue();

        switch (cI.getConverterTypeEnum()) {
            case WATT:
                break;
            case MILLIWATT:
                result /= 1000;
                break;
            case GIGAWATT:
                result *= ONE_GIGAWATT_IN_WATTS;
                break;
            case MEGAWATT:
                result *= ONE_MEGAWATT_IN_WATTS;
                break;
            case HORSEPOWER:
                result *= ONE_HORSEPOWER_IN_WATTS;
                break;
            case KILOCALORIE_PER_S:
                result *= ONE_KILOCALORIE_PER_S_IN_WATTS;
                break;
            case KILOWATT:
                result *= 1000;
                break;
            default:
                result = -1;
        }
        return result;

    }

    /**
     * Converts watts to the target and returns a boxed Double, e.g. 1000 W in KILOCALORIE_PER_S →
     * 1000 / 4186.8 ≈ 0.2388.
     */
    private Double convertWattToElse(double result, ConverterTypeEnum converterTypeEnum) {

        switch (converterTypeEnum) {
            case WATT:
                break;
            case MILLIWATT:
                result *= 1000;
                break;
            case GIGAWATT:
                result /= ONE_GIGAWATT_IN_WATTS;
                break;
            case MEGAWATT:
                result /= ONE_MEGAWATT_IN_WATTS;
                break;
            case HORSEPOWER:
                result /= ONE_HORSEPOWER_IN_WATTS;
                break;
            case KILOCALORIE_PER_S:
                result /= ONE_KILOCALORIE_PER_S_IN_WATTS;
                break;
            case KILOWATT:
                result /= 1000;
                break;
            default:
                result = -1;
        }
        return result;

    }

    /**
     * The temperature scales are affine: Kelvin only shifts by the offset, while Fahrenheit both
     * shifts and scales. For Fahrenheit the subtraction must come before the division, e.g. 98.6
     * °F → (98.6 − 32) / 1.8 = 37 °C.
     */
    private double convertToCelsius(ConverterItem cI) {
        double result = cI.getValue();

        switch (cI.getConverterTypeEnum()) {
            case CELSIUS:
                break;
            case KELVIN:
                result -= KELVIN_CONSTANT;
                break;
            case FAHRENHEIGHT:
                result = (result - 32) / 1.8d;
                break;
            default:
                result = -1;
        }
        return result;

    }

    /**
     * Inverse of convertToCelsius, which scales before adding 32: −40 °C → −40 × 1.8 + 32 = −40
     * °F, the point where both scales meet.
     */
    private Double convertCelsiusToElse(double result, ConverterTypeEnum converterTypeEnum) {

        switch (converterTypeEnum) {
            case CELSIUS:
                break;
            case KELVIN:
                result += KELVIN_CONSTANT;
                break;
            case FAHRENHEIGHT:
                result = result * 1.8d + 32;
                break;
            default:
                // An unlisted target yields -1.
                result = -1;
        }
        return result;

    }

    /**
     * Turns the item's value into litres; CUBIC_METER and KILOLITER share the factor 1000 because
     * each holds 1000 L.
     */
    private double converToLiter(ConverterItem cI) {
        double result = cI.getValue();

        switch (cI.getConverterTypeEnum()) {
            case LITER:
                break;
            case KILOLITER:
                result *= 1000;
                break;
            case HECTOLITER:
                result *= 100;
                break;
            case MILLILITER:
                result /= 1000;
                break;
            case CUBIC_METER:
                result *= 1000;
                break;
            case US_GALLON:
                result *= ONE_US_GALLO_IN_LETERS;
                break;
            case UK_GALLON:
                result *= ONE_UK_GALLO_IN_LETERS;
                break;
            // An unlisted source unit yields 0, and 0 stays 0 through every target case.
            default:
                result = 0d;
        }

        return result;

    }

    /**
     * Converts litres to the target, dividing where converToLiter multiplies, e.g. 500 L → 0.5 m³
     * or 5 hL.
     */
    private double convertLiterToElse(double result, ConverterTypeEnum converterTypeEnum) {
        switch (converterTypeEnum) {
            case LITER:
                break;
            case KILOLITER:
                result /= 1000;
                break;
            case HECTOLITER:
                result /= 100;
                break;
            case MILLILITER:
                result *= 1000;
                break;
            case CUBIC_METER:
                result /= 1000;
                break;
            case US_GALLON:
                result /= ONE_US_GALLO_IN_LETERS;
                break;
            case UK_GALLON:
                result /= ONE_UK_GALLO_IN_LETERS;
                break;
            // An unlisted target also gives 0.
            default:
                result = 0d;
        }

        return result;
    }

    /**
     * Turns the item's value into grams; TONE counts 1,000,000 g and MILLIGRAM divides by 1000.
     */
    private double convertToGram(ConverterItem cI) {
        double result = cI.getValue();
        switch (cI.getConverterTypeEnum()) {
            case GRAM:
                break;
            case KILOGRAM:
                result *= 1000;
                break;
            case POUND:
                result *= ONE_POUND_IN_GRAMS;
                break;
            case TONE:
                result *= 1000000;
                break;
            case QUARTER:
                result *= ONE_QUARTER_IN_GRAMS;
                break;
            case MILLIGRAM:
                result /= 1000;
                break;
            default:
                result = -1;
        }
        return result;

    }

    /**
     * Converts grams to the target, e.g. 1 QUARTER to POUND → 12700.58636 g → 12700.58636 /
     * 453.59237 = 28.
     */
    private double convertGramToElse(double result, ConverterTypeEnum converterTypeEnum) {
        switch (converterTypeEnum) {
            case GRAM:
                break;
            case KILOGRAM:
                result /= 1000;
                break;
            case POUND:
                result /= ONE_POUND_IN_GRAMS;
                break;
            case TONE:
                result /= 1000000;
                break;
            case QUARTER:
                result /= ONE_QUARTER_IN_GRAMS;
                break;
            case MILLIGRAM:
                result *= 1000;
                break;
            default:
                // An unlisted target yields -1.
                result = -1;
        }

        return result;
    }

    /**
     * Turns the item's value into metres. Metric prefixes are powers of ten (NANOMETER divides by
     * 1E9), and the rest use the metre constants, e.g. 12 INCH → 12 × 0.0254 = 0.3048 m.
     */
    private double convertToMeter(ConverterItem cI) {
        double result = cI.getValue();
        switch (cI.getConverterTypeEnum()) {
            case METER:
                break;
            case CENTIMETER:
                result /= 100;
                break;
            case MILLIMETER:
                result /= 1000;
                break;
            case NANOMETER:
                result /= 1E9;
                break;
            case DECAMETER:
                result *= 10;
                break;
            case HECTOMETER:
                result *= 100;
                break;
            case KILOMETER:
                result *= 1000;
                break;
            case INCH:
                result *= ONE_INCH_IN_METER;
                break;
            case FEET:
                result *= ONE_FOOT_IN_METER;
                break;
            case YARD:
                result *= ONE_YARD_IN_METER;
                break;
            case MILE:
                result *= ONE_MLLE_IN_METER;
                break;
            case NAUTICAL_MILE:
                result *= ONE_NAUTICAL_MILE_IN_METER;
                break;
            default:
                result = -1;
        }

        return result;
    }

    /**
     * Inverse of convertToMeter: 0.3048 m in FEET gives 1, and 1852 m in NAUTICAL_MILE gives 1.
     */
    private double convertMeterToElse(double result, ConverterTypeEnum converterTypeEnum) {
        switch (converterTypeEnum) {
            case METER:
                break;
            case CENTIMETER:
                result *= 100d;
                break;
            case MILLIMETER:
                result *= 1000d;
                break;
            case NANOMETER:
                result *= 1E9;
                break;
            case DECAMETER:
                result /= 10d;
                break;
            case HECTOMETER:
                result /= 100d;
                break;
            case KILOMETER:
                result /= 1000d;
                break;
            case INCH:
                result /= ONE_INCH_IN_METER;
                break;
            case FEET:
                result /= ONE_FOOT_IN_METER;
                break;
            case YARD:
                result /= ONE_YARD_IN_METER;
                break;
            case MILE:
                result /= ONE_MLLE_IN_METER;
                break;
            case NAUTICAL_MILE:
                result /= ONE_NAUTICAL_MILE_IN_METER;
                break;
            // An unlisted target yields -1.
            default:
                result = -1d;
        }
        return result;
    }


}
