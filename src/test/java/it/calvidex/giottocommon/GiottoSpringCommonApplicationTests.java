/*
 * Starts the application through its real main method and checks that the context it builds holds
 * a Clock bean that returns a current day.
 */
package it.calvidex.giottocommon;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

import it.calvidex.giottocommon.utilities.Clock;

/**
 * With useMainMethod ALWAYS the test context comes from the application's main method, so a
 * failure in main also fails this test.
 */
@SpringBootTest(useMainMethod = SpringBootTest.UseMainMethod.ALWAYS)
class GiottoSpringCommonApplicationTests {

	@Autowired
	private ApplicationContext context;

	@Test
	void mainStartsTheContextWithClockAsABean() {
		assertNotNull(context.getBean(Clock.class).currentDay());
	}
}
