package app.account.nav

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The email and password rules that the email screens (J4, J5, J20) check before they call the backend. */
class ValidatorTest {

    @Test
    fun emailNeedsNameDomainAndTopLevelDomain() {
        assertTrue(Validator.isEmail("first.last@mail.example.com"))
        assertFalse(Validator.isEmail("first.last"))
        assertFalse(Validator.isEmail("first@example"))
        assertFalse(Validator.isEmail("first@example.c"))
    }

    @Test
    fun passwordNeedsEightToThirtyTwoWithADigitAndALetter() {
        assertTrue(Validator.isValidPassword("abcd1234"))
        assertFalse(Validator.isValidPassword("abc1234"))
        assertFalse(Validator.isValidPassword("12345678"))
        assertFalse(Validator.isValidPassword("a1" + "b".repeat(31)))
    }
}
