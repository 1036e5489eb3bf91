// Stand-in for Minecraft's ProblemReporter: where encoding problems would be logged; nothing here reports one.
package net.minecraft.util;

import org.slf4j.Logger;

public interface ProblemReporter {

	class ScopedCollector implements ProblemReporter, AutoCloseable {

		public ScopedCollector(Logger logger) {
		}

		@Override
		public void close() {
		}
	}
}
