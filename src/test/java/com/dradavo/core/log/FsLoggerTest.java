/*
 * Checks that each FsLogger method reaches the log4j logger of the same class at its own level and
 * in call order, and that a throwable is passed along.
 */
package com.dradavo.core.log;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

public class FsLoggerTest {

	@Test
	public void eachCategoryReachesLog4jAtItsLevel() {
		final List<LoggingEvent> events = new ArrayList<LoggingEvent>();
		Logger logger = Logger.getLogger(FsLoggerTest.class);
		// Keeps events away from parent appenders, so only the capturing appender below sees them.
		logger.setAdditivity(false);
		logger.addAppender(new AppenderSkeleton() {
			protected void append(LoggingEvent event) {
				events.add(event);
			}

			public void close() {
			}

			public boolean requiresLayout() {
				return false;
			}
		});
		// Made for the same class, so its output lands on the logger set up above.
		FsLogger log = FsLogger.getFsLogger(FsLoggerTest.class);
		Throwable t = new Exception("cause");
		log.core("core");
		log.data("data");
		log.joint("joint");
		log.safe("safe", t);
		log.bpm("bpm");
		log.form("form");
		log.flog("flog");
		log.info("info");
		log.error("error", t);
		log.debug("debug"); // below the INFO threshold of log4j.properties

		Level[] levels = { LogLevel.CORE, LogLevel.DATA, LogLevel.JOINT, LogLevel.SAFE, LogLevel.BPM,
				LogLevel.FORM, LogLevel.FLOG, Level.INFO, Level.ERROR };
		// Nine of the ten calls arrive, because debug is filtered out.
		assertEquals(levels.length, events.size());
		for (int i = 0; i < levels.length; i++) {
			assertEquals(levels[i], events.get(i).getLevel());
		}
		// Index 3 is the safe call, which carried the throwable t.
		assertEquals("safe", events.get(3).getMessage());
		assertEquals(t, events.get(3).getThrowableInformation().getThrowable());
	}
}
