/*
 * Builds the two built-in parameter sets, one for the test environment and one for production, in
 * a new list on each call.
 */
package cn.mibetia.supersdk.demo;

import java.util.ArrayList;
import java.util.List;

public class ParamHelper {

    public static List<InitParam> createDefaultParams() {
        List<InitParam> paramList = new ArrayList<>();
        paramList.add(new InitParam("YOUR_TEST_APP_ID", "YOUR_TEST_SIGN_KEY", "10000", "1928",  "10000", true));
        paramList.add(new InitParam("YOUR_APP_ID", "YOUR_SIGN_KEY", "10000", "1708", "10000", false));
        return paramList;
    }
}
