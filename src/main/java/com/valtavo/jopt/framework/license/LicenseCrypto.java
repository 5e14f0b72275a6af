package com.valtavo.jopt.framework.license;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.common.collect.ImmutableMap;
import com.google.common.hash.Hashing;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.stream.Collectors;

public final class LicenseCrypto {

    private LicenseCrypto() {
    }

    /**
     * The extra field is cleared first, so it has no effect on the key. The result is the
     * identifier with its spaces removed, followed by 50 hex characters; for example, identifier
     * "A B" gives "AB" plus 50 characters.
     */
    protected static Optional<String> deriveKey(JsonLicenseDescriptor lic) throws JsonProcessingException, UnsupportedEncodingException {
        JsonLicenseDescriptor tmpLic = lic.withExtra(Optional.empty());

        if (tmpLic.modules().isEmpty() || tmpLic.identifier().isEmpty() || tmpLic.version().isEmpty()) {
            return Optional.empty();
        }

        // This first hash is written into the key field before serialization, so the JSON hashed
        // below does not depend on the key the license carries.
        String verificationKey = Hashing.sha256().hashString(tmpLic.identifier() + tmpLic.version() + tmpLic.contact(), StandardCharsets.UTF_8).toString();
        JsonLicenseDescriptor descriptor = tmpLic.withKey(verificationKey);
        String json = (descriptor).toJson();
        BigInteger keyNumber = toBigInteger(verificationKey);
        BigInteger idNumber = toBigInteger(tmpLic.identifier());
        BigInteger saltNumber = toBigInteger(String.valueOf(LicenseCrypto.salt));

        // The product is appended in decimal. The salt enters through the bytes of its decimal
        // digits, not through its numeric value.
        String digestString = json + keyNumber.multiply(idNumber.add(saltNumber));
        String prepared = Hashing.sha256().hashString(digestString, StandardCharsets.UTF_8).toString();

        if (prepared.isEmpty() || prepared.length() <= 63) {
            return Optional.empty();
        }


        // Keeps hex characters 11 through 60 of the 64-character SHA-256 digest.
        prepared = prepared.substring(11, 61);
        String key = tmpLic.identifier().replace(" ", "") + prepared;
        return Optional.of(key);
    }

    private static BigInteger toBigInteger(String string) throws UnsupportedEncodingException {
        // The bytes are read as an unsigned big-endian magnitude, so the number is never negative.
        // The charset name is itself stored scrambled.
        return new BigInteger(1, string.getBytes(unscramble("VDhVLUY=")));
    }

    private static final long seed = 56461687461L;

    /**
     * Inverse of unscramble: permutes the characters with the seeded shuffle, then Base64-encodes
     * the result using the platform default charset.
     */
    public static String scramble(String inputString) {
        List<String> stringList = Arrays.asList(inputString.split(""));
        Collections.shuffle(stringList, new Random(LicenseCrypto.seed));
        String djs = stringList.stream().collect(Collectors.joining(""));
        return Base64.getEncoder().encodeToString(djs.getBytes());
    }

    /**
     * Decodes with the platform default charset, so for non-ASCII text scramble and unscramble
     * must run under the same default.
     */
    protected static String unscramble(String input) {
        byte[] decoded = Base64.getDecoder().decode(input);
        final String shuffledDecoded = new String(decoded);
        return reshuffleChars(shuffledDecoded, LicenseCrypto.seed);
    }

    private static String shuffleChars(String decoded, long seed) {
        List<String> list = Arrays.asList(decoded.split(""));
        Collections.shuffle(list, new Random(LicenseCrypto.seed));
        return list.stream().collect(Collectors.joining((""))).toString();
    }

    private static String reshuffleChars(String decoded, long seed) {
        List<String> list = Arrays.asList(decoded.split(""));
        shuffleList(list, new Random(LicenseCrypto.seed));
        return list.stream().collect(Collectors.joining((""))).toString();
    }

    private static final long salt = 128093L;

    // Pairs of scrambled tokens; restoreTokens replaces each key by its value, obfuscateTokens the reverse
    private static final Map<String, String> replacements = ImmutableMap.of(
            "b2lzZW5Wcg==", "bGFkYWZHbg==",
            "dGFlRA==", "R3VvbWxs",
            "bnRzZWxtZUU=", "cm9ncm5BYQ==",
            "UGFpcmxs", "bG5HaW8=");

    /**
     * Each pair is unscrambled before use, and the key becomes a regular expression for
     * replaceAll. Entries are applied in the map's insertion order.
     */
    protected static String restoreTokens(String decoded) {
        for (Map.Entry<String, String> entry : replacements.entrySet())
            decoded = decoded.replaceAll(unscramble(entry.getKey()), unscramble(entry.getValue()));
        return decoded;
    }

    protected static String obfuscateTokens(String json) {
        for (Map.Entry<String, String> entry : replacements.entrySet())
            json = json.replaceAll(unscramble(entry.getValue()), unscramble(entry.getKey()));
        return json;
    }


    // Undoes a Collections.shuffle done with a Random of the same seed
    private static <T> void shuffleList(List<T> list, Random rnd) {
        // Draws the same sequence of indices that the shuffle drew, then replays the swaps in
        // reverse order. The extra draw for size 1 is always 0, so it swaps index 0 with itself.
        int[] elementCopies = new int[list.size()];
        for (int i = elementCopies.length; i > 0; i--) {
            int randNum = rnd.nextInt(i);
            elementCopies[i - 1] = randNum;
        }
        for (int i = 0; i < elementCopies.length; i++) {
            Collections.swap(list, i, elementCopies[i]);
        }
    }

}
