package pl.brarero.flightsafety.common.utils;

/**
 * Rules for a user's password.
 */
public class PasswordUtils {

    /**
     * At least 8 characters, with at least one letter and one digit.
     */
    private static final String PASSWORD_PATTERN = "^(?=.*\\p{L})(?=.*\\d).{8,}$";

    public static boolean isPasswordValid(String password) {
        return password.matches(PASSWORD_PATTERN);
    }
}
