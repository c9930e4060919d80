/*
 * Checks the JSON list round trip of InitParam: order is kept, a repeated entry is dropped, a
 * missing debug flag reads as debug mode, and an empty list and empty text map to each other.
 */
package cn.mibetia.supersdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InitParamTest {

    @Test
    public void listRoundTripsInOrderAndDropsLaterDuplicate() {
        InitParam first = new InitParam("a", "s", "p", "1", "cp", false);
        InitParam second = new InitParam("b", "s", "p", "2", "cp", true);
        // The third element is built with the same arguments as the first, and the expected list
        // leaves it out.
        String json = InitParam.toJsonStr(Arrays.asList(first, second, new InitParam("a", "s", "p", "1", "cp", false)));
        assertEquals(Arrays.asList(first, second), InitParam.createParamList(json));
    }

    @Test
    public void missingDebugModeReadsAsTestAndEmptyMapsToEmpty() {
        assertTrue(InitParam.createParamList("[{\"AppId\":\"a\"}]").get(0).isDebugMode());
        assertEquals("", InitParam.toJsonStr(new ArrayList<InitParam>()));
        assertTrue(InitParam.createParamList("").isEmpty());
    }
}
