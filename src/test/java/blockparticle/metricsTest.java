/*
 * Checks the usage reports by pointing the PluginMetrics config at an HTTP listener on this
 * machine and recording each request it gets as its method and body. Each test starts the plug-in
 * through pluginTest.start, drives server ticks through the console, and then compares the
 * recorded requests. The listener is stopped in a finally block, so a failed assertion still frees
 * it.
 */
package blockparticle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import host.Console;

/** Usage reports, sent to a listener on this machine. */
class metricsTest {

	/**
	 * JUnit 5 makes a new instance for each test method by default, so this list starts empty in
	 * every test.
	 */
	List<String> reports = new ArrayList<>();

	HttpServer listen() throws Exception {
		// Port 0 lets the system pick a free port, and the tests read it back through
		// getAddress().getPort() to build the url.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", ex -> {
			// With the delimiter \A, Scanner returns the whole request body as one token.
			reports.add(ex.getRequestMethod() + " " + new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
			// A length of -1 sends the 200 with no response body.
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		http.start();
		return http;
	}

	@Test
	void reportEvery18000Ticks() throws Exception {
		HttpServer http = listen();
		try {
			// start writes its default metrics config first and then the given files, so this url
			// replaces the default one.
			Console c = pluginTest.start("plugins/PluginMetrics/config.yml", "url: http://127.0.0.1:" + http.getAddress().getPort() + "/plugin/BlockParticle\n");
			// The guid is read from the file after start, so the expected body matches whatever
			// value the config ends up holding.
			String guid = YamlConfiguration.loadConfiguration(new File("plugins/PluginMetrics/config.yml")).getString("guid");
			c.line("tick 17999");
			assertEquals(Collections.emptyList(), reports);
			// That is the 18000th tick, and it sends one POST naming the single player, Steve.
			c.line("tick 1");
			assertEquals(Arrays.asList("POST guid=" + guid + "&players=1"), reports);
		} finally {
			http.stop(0);
		}
	}

	@Test
	void optOutSendsNothing() throws Exception {
		HttpServer http = listen();
		try {
			Console c = pluginTest.start("plugins/PluginMetrics/config.yml", "opt-out: true\nurl: http://127.0.0.1:" + http.getAddress().getPort() + "/\n");
			// 36000 ticks cover two report periods, and opt-out still keeps both of them from
			// being sent.
			c.line("tick 36000");
			assertEquals(Collections.emptyList(), reports);
		} finally {
			http.stop(0);
		}
	}
}
