/*
 * Converts integers between bases up to 16 and evaluates postfix expressions for a programmer
 * calculator, all bounded by one static bit width. convertExpressionInBase sets that width, then
 * runs each number token through convertTo10 and then convertFrom10, with base 10 as the pivot,
 * and rejects the whole expression with OVERFLOW if any value leaves the signed range that
 * isSizeOK checks. In base 2, negatives are written as a sign bit followed by the zero-padded
 * magnitude, and convertTo10 reads that form back. calculatePolishReverseNotation evaluates
 * base-10 postfix tokens on a stack and hands each operator to calculateProgrammer, which copies
 * the width into ProgrammerCalculateOperations before dispatching.
 */
package zentenia.clpstudio.com.zentenia.ui.utils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

public class ProgrammerUtils {

    /**
     * Returned in place of a number; convertExpressionInBase compares results against it with
     * equals to detect values outside the bit width.
     */
    public static final String OVERFLOW = "Overflow";
    /**
     * Width in bits used by every method; convertExpressionInBase overwrites it, so later
     * conversions and calculations use the last width passed there. Starts at 32.
     */
    private static int bitsLength = 32;

    /**
     * Array that contains all letters for bases that are bigger than 10.(Max is base 16)
     */
    public static String[] base16List = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};

    /**
     * @param num  Number in "from" base.
     * @param from Base where the "num" number is.
     * @param to   Base to witch one to convert.
     * @return Return the converted number
     */
    public static String convertBase(String num, int from, int to) {
        String result = "";
        try {
            // Parses with Integer, so only values that fit a 32-bit int are handled, whatever
            // bitsLength is; letters come out uppercase, e.g. "ff" from 16 to 2 gives "11111111".
            result = Integer.toString(Integer.parseInt(num, from), to).toUpperCase();
        } catch (NumberFormatException e) {
            try {
                // If num is not valid in base from, it is retried as base 10 and OVERFLOW is
                // returned only when that also fails, so "19" from base 8 is converted as decimal
                // 19.
                result = Integer.toString(Integer.parseInt(num, 10), to).toUpperCase();
            } catch (NumberFormatException e1) {
                result = OVERFLOW;
            }
        } catch (Exception e) {
            // Any other exception yields the message text instead of a number.
            result += "Sorry! Something went wrong!";
        }

        return result;
    }

    /**
     * True when num lies in the signed range of bitsLength bits, both ends included: for 8 bits
     * that is -128 to 127, so 128 is rejected. Input must be a base-10 integer, or BigInteger
     * throws NumberFormatException.
     */
    private static boolean isSizeOK(String num) {
        String s = num.replaceAll("\\s", "");
        BigInteger bigNum = new BigInteger(s);
        int smaller = bigNum.compareTo(new BigInteger("2").pow(bitsLength - 1).subtract(BigInteger.ONE));
        int greater = bigNum.compareTo(new BigInteger("2").pow(bitsLength - 1).negate());

        return ((smaller == -1 || smaller == 0) && (greater == 1 || greater == 0));
    }

    /**
     * @param num This number is in base "from".(num that needs to be converted to "to" base. (We assume the num is already in base 10)
     * @param to  To which base to convert to.
     * @return the converted number in  given base.
     */
    public static String convertFrom10(String num, int to) {
        String result;
        // Whitespace is stripped first, so "1 000" is read as 1000.
        String s = num.replaceAll("\\s", "");

        if (isSizeOK(s)) {
            if (to == 2) { //Base 2
                // Negative binary: the magnitude's bits follow a sign bit and are zero-padded to
                // bitsLength digits. With 8 bits, -5 has magnitude 101, giving "1", four zeros and
                // 101, so "10000101".
                if (s.charAt(0) == '-') { //Negative number
                    BigInteger numInBase = new BigInteger(s.substring(1)); //To remove minus sign
                    List<BigInteger> res = new ArrayList<>();

                    BigInteger[] opRes;
                    // A plain while loop is enough here because the magnitude of a negative number
                    // is at least 1.
                    while (numInBase.compareTo(BigInteger.ZERO) != 0) {
                        opRes = numInBase.divideAndRemainder(new BigInteger(String.valueOf(to)));
                        res.add(opRes[1].abs());
                        numInBase = opRes[0].abs();
                    }
                    Collections.reverse(res);
                    StringBuilder builder = new StringBuilder();

                    // When the magnitude already fills bitsLength digits, which after isSizeOK
                    // only -2^(bitsLength-1) can do, no sign bit is added: -128 in 8 bits is
                    // "10000000", and the padding loop below runs zero times because its bound is
                    // negative.
                    if (res.size() != bitsLength) {
                        builder.append("1");
                    }

                    for (int i = 0; i < bitsLength - res.size() - 1; i++) {
                        builder.append("0");
                    }
                    for (BigInteger bigInteger : res) {
                        builder.append(base16List[bigInteger.intValue()]);
                    }
                    result = builder.toString();
                } else {
                    BigInteger numInBase = new BigInteger(s);
                    List<BigInteger> res = new ArrayList<>();
                    BigInteger[] opRes;
                    // do-while so that zero still yields one digit, "0".
                    do {
                        opRes = numInBase.divideAndRemainder(new BigInteger(String.valueOf(to)));
                        res.add(opRes[1].abs());
                        numInBase = opRes[0].abs();
                    } while (numInBase.compareTo(BigInteger.ZERO) != 0);
                    Collections.reverse(res);
                    StringBuilder builder = new StringBuilder();
                    for (BigInteger bigInteger : res) {
                        builder.append(base16List[bigInteger.intValue()]);
                    }
                    result = builder.toString();
                }
            } else {
                // Other bases keep the minus sign as a prefix; remainders of a negative number are
                // negative, so abs() is taken on each. E.g. -26 to base 16: -26 divided by 16
                // gives -1 remainder -10, digits A then 1, hence "-1A".
                BigInteger numInBase = new BigInteger(s);
                List<BigInteger> res = new ArrayList<>();
                boolean hasMinus = false;

                if (s.charAt(0) == '-') {
                    hasMinus = true;
                }

                BigInteger[] opRes;
                do {
                    opRes = numInBase.divideAndRemainder(new BigInteger(String.valueOf(to)));
                    res.add(opRes[1].abs());
                    numInBase = opRes[0].abs();
                } while (numInBase.compareTo(BigInteger.ZERO) != 0);
                // Digits were produced least significant first, so the list is reversed before
                // each is mapped to a character through base16List.
                Collections.reverse(res);
                StringBuilder builder = new StringBuilder();
                for (BigInteger bigInteger : res) {
                    builder.append(base16List[bigInteger.intValue()]);
                }
                result = (hasMinus) ? "-" + builder.toString() : builder.toString();
            }
        } else {
            result = OVERFLOW;
        }
        return result;
    }

    /**
     * @param num  To this number we will concert from.
     * @param from From base...
     * @return Converted number to base 10.
     */
    public static String convertTo10(String num, int from) {
        // Sums digit times from^power from the rightmost character leftwards; power counts the
        // digits already added.
        int power = 0;
        boolean found = false;
        BigInteger res = BigInteger.ZERO;
        for (int i = num.length() - 1; i >= 0; i--) {
            // A minus sign ends the scan and marks the result negative; characters to its left are
            // ignored.
            if (num.charAt(i) == '-') {
                found = true;
                break;
            }
            // A base-2 string exactly bitsLength long with a leading 1 is read as sign bit plus
            // magnitude, matching convertFrom10: with 8 bits, "10000101" sums the lower seven bits
            // to 5 and returns "-5".
            if (from == 2 && num.length() == bitsLength && num.charAt(0) == '1' && i == 0) {
                found = true;
                break;
            }
            int decimalValue = getDecimalValue(num.charAt(i));
            BigInteger bigDecimalValue = new BigInteger(String.valueOf(decimalValue));
            BigInteger basePower = new BigInteger(String.valueOf(from)).pow(power);


            res = res.add(bigDecimalValue.multiply(basePower));
            power++;
        }
        // A negative flag with zero magnitude, such as "10000000" in 8 bits, maps to
        // -2^(bitsLength-1), here -128, the reverse of the sign-bit-only case in convertFrom10.
        return (found)
                ? res.signum() == 0 ? new BigInteger("2").pow(bitsLength - 1).negate().toString() : "-" + res.toString()
                : res.toString();
    }

    /**
     * @param c This char can be only [0-9][A-F]
     * @return The decimal value of some char (e.g. when letters are used - like A,B,C,D,...)
     */
    private static int getDecimalValue(char c) {
        // Linear search where the index is the digit value, so 'C' gives 12; lowercase letters and
        // any other character fall through to 0.
        for (int i = 0; i < base16List.length; i++) {
            if (c == base16List[i].charAt(0)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * @param exp       String expression, that can contain some math operations...
     * @param from      From base
     * @param to        To base
     * @param bitLength The bit length of expression.
     * @return Converted expresion
     */
    public static String convertExpressionInBase(String exp, int from, int to, int bitLength) {
        // Set before any conversion so that isSizeOK and the sign-bit handling use this width.
        bitsLength = bitLength;
        // Tokens must be separated by single spaces; two spaces produce an empty token, which the
        // "" case skips.
        String[] inList = exp.split(" ");
        for (int i = 0; i < inList.length; i++) {

            switch (inList[i]) {
                case "+":
                case "-":
                    // A sign at the start or right after "(" is unary: it is joined to the next
                    // token, converted as one signed number, and that token is removed, e.g. "-",
                    // "5" becomes "-5" from base 10 to 10. The array shrinks by one, so the loop
                    // continues with the token after it.
                    if (inList.length > 1 && (i == 0 || inList[i - 1].equals("("))) {
                        String in10 = convertTo10(inList[i] + inList[i + 1], from);
                        String res = convertFrom10(in10, to);
                        if (res.equals(OVERFLOW)) {
                            return OVERFLOW;
                        }
                        inList[i] = res;
                        List<String> list = new ArrayList<>(Arrays.asList(inList));
                        list.remove(i + 1);
                        inList = list.toArray(new String[0]);
                    }
                    break;
                // Operators, parentheses, "=" and empty tokens pass through unchanged.
                case "AND":
                case "OR":
                case "XOR":
                case "NOT":
                case "LSH":
                case "RSH":
                case "ROL":
                case "ROR":
                case "mod":
                case "*":
                case "/":
                case "":
                case "=":
                case "(":
                case ")":
                    break;
                default: {
                    // Anything else is taken as a number in base from; one out-of-range value
                    // makes the whole result OVERFLOW.
                    String in10 = convertTo10(inList[i], from);
                    String res = convertFrom10(in10, to);
                    if (res.equals(OVERFLOW)) {
                        return OVERFLOW;
                    }
                    inList[i] = res;
                }
            }
        }
        // Tokens are rejoined with single spaces and the trailing space is dropped.
        StringBuilder result = new StringBuilder();
        for (String str : inList) {
            result.append(str).append(" ");
        }
        result.deleteCharAt(result.length() - 1);
        return result.toString();
    }

    /**
     * Evaluates postfix tokens whose operands are base-10 integers and returns the single value
     * left, or "Wrong format!" when an operator lacks operands or extra values remain.
     * Intermediate values are kept on the stack as decimal strings.
     */
    public static String calculatePolishReverseNotation(List<String> input) {
        String[] tokens = new String[input.size()];
        for (int i = 0; i < input.size(); i++) {
            tokens[i] = input.get(i);
        }

        Stack<String> stack = new Stack<>();

        for (int i = 0; i < tokens.length; i++) {
            switch (tokens[i]) {
                case "-":
                    if (stack.size() < 2) {
                        return "Wrong format!";
                    }
                    // The top of the stack is the right operand and is popped first into op1;
                    // calculateProgrammer swaps the order back for subtraction, division, power
                    // and mod, so "7 2 -" computes 7 - 2.
                    BigInteger op1 = new BigInteger(stack.pop());
                    BigInteger op2 = new BigInteger(stack.pop());
                    stack.push(calculateProgrammer(tokens[i], op1, op2).toString());
                    break;
                case "+":
                case "*":
                case "/":
                case "^":
                case "mod":

                    if (stack.size() < 2) {
                        return "Wrong format!";
                    }

                    op1 = new BigInteger(stack.pop());
                    op2 = new BigInteger(stack.pop());
                    stack.push(calculateProgrammer(tokens[i], op1, op2).toString());
                    break;
                case "AND":
                case "OR":
                case "XOR":
                case "LSH":
                case "RSH":
                case "ROL":
                case "ROR":
                    if (stack.size() < 2) {
                        return "Wrong format!";
                    }

                    BigInteger operand1 = new BigInteger(stack.pop());
                    BigInteger operand2 = new BigInteger(stack.pop());
                    String res = calculateProgrammer(tokens[i], operand1, operand2).toString();
                    stack.push(res);
                    break;
                case "NOT":
                    if (stack.isEmpty()) {
                        return "Wrong format!";
                    }
                    // NOT is the only unary operator and passes null as the second operand.
                    BigInteger op = new BigInteger(stack.pop());
                    res = calculateProgrammer(tokens[i], op, null).toString();
                    stack.push(res);
                    break;
                default:
                    // E.g. "_12" pushes "-12". Other tokens are pushed unparsed and only become
                    // BigInteger when an operator pops them.
                    if (tokens[i].matches("_.*")) { //leading underscore marks a negative number
                        String num = tokens[i].substring(1, tokens[i].length());
                        BigInteger magnitude = new BigInteger(num);
                        stack.push(magnitude.negate().toString());
                    } else {
                        stack.push(tokens[i]);
                    }
                    break;
            }
        }
        String result;
        // Exactly one value must remain; "3 4" with no operator leaves two and is rejected.
        if (stack.size() == 1) {
            result = stack.pop();
        } else {
            result = "Wrong format!";
        }
        return result;
    }

    /**
     * @param operator Against this operator we calculate op1 and op2.
     * @param op1      is the first BigInteger operand.
     * @param op2      is the second BigInteger operand.
     * @return Calculated operation.
     */
    private static BigInteger calculateProgrammer(String operator, BigInteger op1, BigInteger op2) {
        BigInteger integer;
        // Copied on every call so the operations use the width last set by
        // convertExpressionInBase.
        ProgrammerCalculateOperations.bitsLength = ProgrammerUtils.bitsLength;
        switch (operator) {
            case "+":
                integer = ProgrammerCalculateOperations.add(op1, op2);
                break;
            case "-":
                // A null second operand means unary negation; otherwise op2 is the left operand.
                integer = (op2 == null) ? ProgrammerCalculateOperations.negate(op1) : ProgrammerCalculateOperations.substract(op2, op1);
                break;
            case "*":
                integer = ProgrammerCalculateOperations.multiply(op1, op2);
                break;
            case "/":
                integer = ProgrammerCalculateOperations.divide(op2, op1);
                break;
            case "AND":
                integer = ProgrammerCalculateOperations.and(op1, op2);
                break;
            case "OR":
                integer = ProgrammerCalculateOperations.or(op1, op2);
                break;
            case "XOR":
                integer = ProgrammerCalculateOperations.xor(op1, op2);
                break;
            case "NOT":
                integer = ProgrammerCalculateOperations.not(op1);
                break;
            case "LSH":
                integer = ProgrammerCalculateOperations.lsh(op1, op2);
                break;
            case "RSH":
                integer = ProgrammerCalculateOperations.rsh(op1, op2);
                break;
            case "ROL":
                integer = ProgrammerCalculateOperations.rol(op1, op2);
                break;
            case "ROR":
                integer = ProgrammerCalculateOperations.ror(op1, op2);
                break;
            case "^":
                integer = ProgrammerCalculateOperations.pow(op2, op1);
                break;
            case "mod":
                // BigInteger.remainder takes the sign of the dividend, so -7 mod 3 gives -1.
                integer = op2.remainder(op1);
                break;
            default:
                // Unknown operators yield -1.
                integer = new BigInteger("-1");
                break;
        }
        return integer;
    }
}
