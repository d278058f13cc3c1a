package co.brimevio.plus

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrimevioUserTest {
    @Test
    fun rejectedEmailPhoneAndBirthKeepTheEarlierValues() {
        val user = BrimevioUser().setEmail("ana@shop.example").setPhoneNumber("+989121234567").setBirth(2, 3, 1990)
        user.setEmail("ana.shop.example").setPhoneNumber("call me")
                .setBirth(32, 1, 2000).setBirth(1, 13, 2000).setBirth(1, 1, 1899)
        assertEquals("ana@shop.example", user.email)
        assertEquals("+989121234567", user.phoneNumber)
        assertEquals("2,3,1990", user.birth)
    }
}
