/*
 * Static operations on BigInteger operands for a programmer calculator. Arithmetic, and, or, xor
 * and the shifts call BigInteger directly. The methods not, ror and rol instead go through a
 * binary string: they convert the value with ProgrammerUtils.convertExpressionInBase, left-pad it
 * with '0' up to bitsLength characters, edit the characters and convert back to decimal. The
 * shared bitsLength therefore sets the word width for those three.
 */
package zentenia.clpstudio.com.zentenia.ui.utils;

import java.math.BigInteger;

/**
 * Clasa se ocupa cu calcularile pentru calculatorul programator
 * <p>
 * Operarii sunt prelucrati mereu de tip BigInteger pentru ca astfel il putem
 * converti pe oricare din ei in orice baza
 */
public class ProgrammerCalculateOperations {

    /**
     * Static and mutable, so one width applies to every caller, and changing it alters each later
     * not, ror and rol.
     */
    public static int bitsLength = 32;

    public static BigInteger or(BigInteger aux1, BigInteger aux2) {
        return aux1.or(aux2);
    }

    public static BigInteger and(BigInteger aux1, BigInteger aux2) {
        return aux1.and(aux2);
    }

    /**
     * Flips each character of the padded string, with any non-'1' becoming '1'; with bitsLength
     * set to 8, 5 → 00000101 → 11111010.
     */
    public static BigInteger not(BigInteger op1) {
        String num = op1.toString();
        num = ProgrammerUtils.convertExpressionInBase(num, 10, 2, bitsLength);
        StringBuilder res = new StringBuilder(num);

        int length = res.length();

        for (int i = 0; i < bitsLength - length; i++)
            res.insert(0, "0");

        for (int i = 0; i < res.length(); i++) {
            if (res.charAt(i) == '1') {
                res.setCharAt(i, '0');
            } else {
                res.setCharAt(i, '1');
            }
        }
        return new BigInteger(ProgrammerUtils.convertExpressionInBase(res.toString(), 2, 10, bitsLength));
    }


    public static BigInteger xor(BigInteger op1, BigInteger op2) {
        return op1.xor(op2);
    }

    /**
     * Operand order is reversed: op2 is shifted by op1 bits, so lsh(3, 1) = 8. intValue keeps only
     * the low 32 bits of the count.
     */
    public static BigInteger lsh(BigInteger op1, BigInteger op2) {
        return op2.shiftLeft(op1.intValue());
    }

    /**
     * Also shifts op2 by op1; BigInteger shifts right with sign extension, so rsh(1, -5) = -3.
     */
    public static BigInteger rsh(BigInteger op1, BigInteger op2) {
        return op2.shiftRight(op1.intValue());
    }

    /**
     * Rotates op2 right op1 times, one position per pass, by moving the last character to the
     * front; with width 8, 00000011 rotated once → 10000001. A count of 0 or below leaves the
     * padded value as it is.
     */
    public static BigInteger ror(BigInteger op1, BigInteger op2) {
        String result = op2.toString();
        result = ProgrammerUtils.convertExpressionInBase(result, 10, 2, bitsLength);
        StringBuilder num = new StringBuilder(result);

        int length = num.length();

        for (int i = 0; i < bitsLength - length; i++)
            num.insert(0, "0");
        for (int i = 0; i < op1.intValue(); i++) {
            Character aux = num.charAt(num.length() - 1);
            for (int j = num.length() - 1; j > 0; j--)
                num.setCharAt(j, (num.charAt(j - 1)));

            num.setCharAt(0, aux);
        }

        result = ProgrammerUtils.convertExpressionInBase(num.toString(), 2, 10, bitsLength);
        return new BigInteger(result);
    }

    /**
     * Mirror of ror: each pass moves the first character to the end, so 10000001 rotated left once
     * → 00000011.
     */
    public static BigInteger rol(BigInteger op1, BigInteger op2) {
        String result = op2.toString();
        result = ProgrammerUtils.convertExpressionInBase(result, 10, 2, bitsLength);
        StringBuilder num = new StringBuilder(result);

        int length = num.length();

        for (int i = 0; i < bitsLength - length; i++)
            num.insert(0, "0");

        for (int i = 0; i < op1.intValue(); i++) {
            Character aux = num.charAt(0);
            for (int j = 0; j < num.length() - 1; j++)
                num.setCharAt(j, (num.charAt(j + 1)));

            num.setCharAt(num.length() - 1, aux);
        }

        result = ProgrammerUtils.convertExpressionInBase(num.toString(), 2, 10, bitsLength);
        return new BigInteger(result);
    }


    public static BigInteger add(BigInteger op1, BigInteger op2) {
        return op1.add(op2);
    }

    public static BigInteger substract(BigInteger op1, BigInteger op2) {
        return op1.subtract(op2);
    }

    public static BigInteger multiply(BigInteger op1, BigInteger op2) {
        return op1.multiply(op2);
    }

    /**
     * BigInteger division truncates toward zero, so -7 / 2 = -3, and a zero divisor throws
     * ArithmeticException.
     */
    public static BigInteger divide(BigInteger op1, BigInteger op2) {
        return op1.divide(op2);
    }

    /**
     * Raises op2 to op1's int value; a negative exponent throws ArithmeticException.
     */
    public static BigInteger pow(BigInteger op2, BigInteger op1) {
        return op2.pow(op1.intValue());
    }

    public static BigInteger negate(BigInteger op1) {
        return op1.negate();
    }


}
