// Stand-in for the ad-reward server that the core asks, which can't be had here. It listens on this
// machine only and keeps what was given in memory. Run from the built classes:
//   java -cp target/classes com.igaworks.server.RewardServer PORT HASH_KEY REWARDS_FILE
// A rewards file has a line per reward: usn,reward key,name,quantity.
package com.igaworks.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RewardServer {

	private final String hashKey;
	private final List<String[]> rewards = new ArrayList<String[]>();
	private final Set<String> given = new HashSet<String>();

	private RewardServer(String hashKey, List<String> lines) {
		this.hashKey = hashKey;
		for (String line : lines)
			if (!line.trim().isEmpty())
				rewards.add(line.trim().split("\\s*,\\s*"));
	}

	public static HttpServer start(int port, String hashKey, List<String> rewardLines) throws IOException {
		RewardServer rewards = new RewardServer(hashKey, rewardLines);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			byte[] body;
			try {
				body = rewards.answer(exchange).getBytes(StandardCharsets.UTF_8);
			} catch (Exception e) {
				body = ("{\"result\":false,\"message\":" + quote(e.toString()) + "}").getBytes(StandardCharsets.UTF_8);
			}
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		HttpServer server = start(Integer.parseInt(args[0]), args[1], Files.readAllLines(Paths.get(args[2])));
		System.out.println("Reward server on http://127.0.0.1:" + server.getAddress().getPort());
	}

	private synchronized String answer(HttpExchange exchange) throws Exception {
		String query = exchange.getRequestURI().getRawQuery();
		query = query == null ? "" : query;
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : query.split("&")) {
			String[] param = pair.split("=", 2);
			params.put(URLDecoder.decode(param[0], "UTF-8"), param.length > 1 ? URLDecoder.decode(param[1], "UTF-8") : "");
		}
		if (exchange.getRequestURI().getPath().equals("/check")) {
			int signed = query.lastIndexOf("&signature=");
			if (signed < 0 || !sign(query.substring(0, signed)).equals(params.get("signature")))
				return "{\"result\":false,\"code\":401,\"message\":\"wrong signature\"}";
			StringBuilder owed = new StringBuilder();
			String usn = params.getOrDefault("usn", "");
			for (String[] reward : rewards)
				if (reward[0].equals(usn) && !given.contains(usn + "\n" + reward[1]))
					owed.append(owed.length() == 0 ? "" : ",").append("{\"reward_key\":").append(quote(reward[1]))
							.append(",\"name\":").append(quote(reward[2])).append(",\"quantity\":").append(reward[3]).append('}');
			return "{\"result\":true,\"code\":1,\"message\":\"ok\",\"complete_url\":"
					+ quote("http://" + exchange.getRequestHeaders().getFirst("Host") + "/complete") + ",\"token\":"
					+ quote(sign(usn)) + ",\"campaign_type\":1,\"rewards\":[" + owed + "]}";
		}
		// The token that the reward check gave names the player.
		for (String[] reward : rewards)
			if (sign(reward[0]).equals(params.get("token")) && reward[1].equals(params.get("reward_key"))
					&& given.add(reward[0] + "\n" + reward[1]))
				return "{\"result\":true,\"quantity\":" + reward[3] + ",\"query_string\":" + quote(query) + "}";
		return "{\"result\":false,\"quantity\":0,\"query_string\":" + quote(query) + "}";
	}

	private String sign(String text) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(hashKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		StringBuilder hex = new StringBuilder();
		for (byte x : mac.doFinal(text.getBytes(StandardCharsets.UTF_8)))
			hex.append(String.format("%02x", x));
		return hex.toString();
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
