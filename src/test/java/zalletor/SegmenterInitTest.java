/*
 * Checks that a userdict setting pointing at a missing file makes the first use of WordSegConll
 * fail.
 */
package zalletor;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.valtarix.keyword.util.KWDSettings;

import org.junit.Test;

public class SegmenterInitTest {

	// 本测试类在自己的JVM中运行：WordSegConll 在这里第一次初始化
	@Test
	public void wordSegFailsWhenUserDictCannotBeImported() {
		// The property must change before WordSegConll is first touched, because its static
		// initializer runs once; the failure then arrives wrapped in ExceptionInInitializerError.
		KWDSettings.properties.setProperty("userdict", "data/missing.txt");
		try {
			WordSegConll.wordSeg("中国");
			fail();
		} catch (ExceptionInInitializerError e) {
			assertTrue(e.getCause() instanceof IllegalStateException);
		}
	}
}
