// Stand-in for Minecraft's ProblemReporter: where encoding problems would be logged; nothing here reports one.
package net.minecraft.util;

import org.slf4j.Logger;

public interface ProblemReporter {

	class ScopedCollector implements ProblemReporter {

		public ScopedCollector(Logger logger) {
		}
	}
}
