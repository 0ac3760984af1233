/*
 * Builds compact string IDs from the current epoch milliseconds written in base 64, adding a dot
 * and a counter for IDs made within the same millisecond. The last timestamp and the counter are
 * static fields shared by all callers.
 */
package app.idgen;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class IdGenerator {
    private static char[] alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray();
    private static int  base          = alphabet.length;
    private static String lastTimestamp;
    private static int sequence       = 0;
    private static Map<Character,Integer> charIndex = new HashMap<>(base);
    static {
        for (int i = 0; i < base; i++) {
            charIndex.put(alphabet[i],i);
        }
    }
    /** Encodes a non-negative number with the 64-character alphabet, most significant digit first. */
    public static String encode(long n){
        StringBuilder sb = new StringBuilder();

        while(true){
            // Prepends the lowest digit on each pass, so 100 gives 'a' (index 36) and then '1',
            // yielding "1a"; zero yields "0".
            sb.insert(0, alphabet[(int) (n % base)]);
            n = n / base;

            if(n <=0)
                break;
        }
        return sb.toString();
    }

    public static String nextId(){
        String timestamp = encode(new Date().getTime());
        // The first call in a new millisecond returns the bare timestamp, and later calls in that
        // millisecond get ".0", ".1" and so on.
        if(!timestamp.equals(lastTimestamp)){
            sequence = 0;
            lastTimestamp = timestamp;
            return timestamp;
        }else{
            String sequenceStr = encode(sequence++);
            return timestamp + '.' + sequenceStr;

        }
    }

}
