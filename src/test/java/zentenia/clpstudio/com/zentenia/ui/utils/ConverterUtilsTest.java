/*
 * Plain JUnit tests of ConverterUtils' per-category methods. Each takes a ConverterItem built from
 * a unit and a value, plus a target unit, and returns a double. The tolerances grow with the size
 * of the expected value. A target outside the item's category gives a fallback: -1 from length,
 * weight and temperature, and 0 from volume.
 */
package zentenia.clpstudio.com.zentenia.ui.utils;

import static org.junit.Assert.assertEquals;
import static zentenia.clpstudio.com.zentenia.ui.utils.enums.ConverterTypeEnum.*;

import org.junit.Test;

import zentenia.clpstudio.com.zentenia.ui.model.ConverterItem;
import zentenia.clpstudio.com.zentenia.ui.utils.enums.ConverterTypeEnum;

public class ConverterUtilsTest {
    private final ConverterUtils mConverterUtils = new ConverterUtils();

    private static ConverterItem item(double value, ConverterTypeEnum unit) {
        // The item's name is just the enum constant's name.
        return new ConverterItem(unit.name(), value, unit);
    }

    @Test
    public void lengthWeightAndVolumeGoThroughTheirBaseUnit() {
        assertEquals(1609.344, mConverterUtils.convertMetric(item(1, MILE), METER), 1E-9);
        assertEquals(1, mConverterUtils.convertMetric(item(12, INCH), FEET), 1E-9);
        assertEquals(1.852, mConverterUtils.convertMetric(item(1, NAUTICAL_MILE), KILOMETER), 1E-9);
        // A result of 1E7 leaves room for floating error, so this check uses a looser 1E-3.
        assertEquals(1E7, mConverterUtils.convertMetric(item(1, CENTIMETER), NANOMETER), 1E-3);
        assertEquals(28, mConverterUtils.convertWeight(item(1, QUARTER), POUND), 1E-9);
        assertEquals(1E6, mConverterUtils.convertWeight(item(1, TONE), GRAM), 1E-6);
        assertEquals(1, mConverterUtils.convertVolume(item(1, CUBIC_METER), KILOLITER), 1E-9);
        assertEquals(4.54609188, mConverterUtils.convertVolume(item(1, UK_GALLON), LITER), 1E-9);
        // UK to US gallons gets a 1E-6 tolerance because the expected figure carries only nine
        // decimals.
        assertEquals(1.200949925, mConverterUtils.convertVolume(item(1, UK_GALLON), US_GALLON), 1E-6);
    }

    @Test
    public void temperaturePowerTimeAndAreaGoThroughTheirBaseUnit() {
        assertEquals(-273.15, mConverterUtils.converTemperature(item(0, KELVIN), CELSIUS), 1E-9);
        // -40 is the same in Celsius and Fahrenheit.
        assertEquals(-40, mConverterUtils.converTemperature(item(-40, CELSIUS), FAHRENHEIGHT), 1E-9);
        // 212 °F is 100 °C, which is 373.15 K.
        assertEquals(373.15, mConverterUtils.converTemperature(item(212, FAHRENHEIGHT), KELVIN), 1E-9);
        assertEquals(745.6998715823, mConverterUtils.convertPower(item(1, HORSEPOWER), WATT), 1E-9);
        assertEquals(1000, mConverterUtils.convertPower(item(1, MEGAWATT), KILOWATT), 1E-9);
        assertEquals(4186.8, mConverterUtils.convertPower(item(1, KILOCALORIE_PER_S), WATT), 1E-9);
        assertEquals(24, mConverterUtils.convertTime(item(1, DAY), HOUR), 1E-9);
        assertEquals(7, mConverterUtils.convertTime(item(1, WEEK), DAY), 1E-9);
        assertEquals(1E6, mConverterUtils.convertTime(item(1, MILLISECOND), NANOSECOND), 1E-6);
        assertEquals(43560, mConverterUtils.convertArea(item(1, ACRE), SQUARE_FOOT), 1E-6);
        assertEquals(640, mConverterUtils.convertArea(item(1, SQUARE_MILE), ACRE), 1E-6);
        assertEquals(100, mConverterUtils.convertArea(item(1, SQUARE_KILOMETER), HECTARE), 1E-9);
    }

    @Test
    public void speedAndItsInversePaces() {
        // The expected value is 10.0008, so the km/h factor in use is 10.0008 / 36 = 0.2778 m/s
        // per km/h.
        assertEquals(10.0008, mConverterUtils.convertSpeed(item(36, KILOMETER_PER_HOUR), METER_PER_SECOND), 1E-9);
        assertEquals(1000, mConverterUtils.convertSpeed(item(1, KILOMETER_PER_SECONDS), METER_PER_SECOND), 1E-9);
        // Converts a speed into a pace unit, which is the inverse of a speed.
        assertEquals(5, mConverterUtils.convertSpeed(item(3.334, METER_PER_SECOND), MINUTE_PER_KILOMETER), 1E-9);
        // 100 seconds per 100 metres is 1 m/s.
        assertEquals(1, mConverterUtils.convertSpeed(item(100, SECOND_PER_100_METERS), METER_PER_SECOND), 1E-9);
        // Mach 1 is taken as 340 m/s.
        assertEquals(340, mConverterUtils.convertSpeed(item(1, SPEED_OF_SOUND_IN_GAS_MACH), METER_PER_SECOND), 1E-9);
    }

    @Test
    public void aUnitOfAnotherCategoryGivesTheFallback() {
        // A zero tolerance makes the fallback an exact value.
        assertEquals(-1, mConverterUtils.convertMetric(item(1, METER), GRAM), 0);
        assertEquals(-1, mConverterUtils.convertWeight(item(1, METER), GRAM), 0);
        // The volume converter's fallback is 0, not the -1 the other converters return.
        assertEquals(0, mConverterUtils.convertVolume(item(1, LITER), GRAM), 0);
        assertEquals(-1, mConverterUtils.converTemperature(item(1, CELSIUS), WATT), 0);
    }
}
