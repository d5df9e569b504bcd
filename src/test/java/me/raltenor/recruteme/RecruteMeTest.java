package me.raltenor.recruteme;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RecruteMeTest {
    static final String ROOKIE = "recrutes:\n  Rookie:\n    recruter: Veteran\n    time: 3599990\n";
    @TempDir
    File folder;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Bukkit host;

    void start(String recrutes, String config) throws Exception {
        new File(folder, "plugins/RecruteMe").mkdirs();
        if (recrutes != null) Files.writeString(file("recrute.yml").toPath(), recrutes);
        if (config != null) Files.writeString(file("config.yml").toPath(), config);
        System.setOut(new PrintStream(out));
        host = new Bukkit(folder);
    }

    File file(String name) {
        return new File(folder, "plugins/RecruteMe/" + name);
    }

    long time() {
        return YamlConfiguration.loadConfiguration(file("recrute.yml")).getLong("recrutes.Rookie.time");
    }

    // Sends console lines; a number runs that many ticks after 20 ms of play.
    String run(Object... lines) throws Exception {
        for (Object line : lines) {
            if (line instanceof String) host.line((String) line);
            else Thread.sleep(20);
            for (int i = line instanceof Integer ? (Integer) line : 0; i > 0; i--) host.tick();
        }
        return out.toString();
    }

    int count(String text) {
        return out.toString().split(text, -1).length - 1;
    }

    @Test
    void enableLoadsRecrutesAndDisableStopsTheTimer() throws Exception {
        start(ROOKIE, null);
        assertEquals("3600000", YamlConfiguration.loadConfiguration(file("config.yml")).getString("main.playtime"));
        assertFalse(run("join Rookie", "join Veteran", "stop", 230).contains("money pay"));
        start(null, null);
        assertTrue(run("join Rookie", "join Veteran", "Veteran /rm list", 30).contains("Your recrutes: Rookie"));
        assertEquals(1, count("console ran /money pay Veteran 1000"));
    }

    @Test
    void recruteThenList() throws Exception {
        start(null, null);
        String said = run("join Veteran", "Veteran /rm list", "join Rookie", "Rookie /rm recrute Veteran", "Veteran /rm list");
        assertTrue(said.contains("Nobody named you") && said.contains("Your recrutes: Rookie"));
        assertEquals("Veteran", YamlConfiguration.loadConfiguration(file("recrute.yml")).getString("recrutes.Rookie.recruter"));
    }

    @Test
    void refusalsLeaveRecrutesAsTheyWere() throws Exception {
        String recrutes = "recrutes:\n  Old:\n    recruter: Veteran\n  Rookie:\n    time: 3600000\n";
        start(recrutes, null);
        run("join Newbie", "join Old", "join Rookie", "Newbie /rm recrute", "Newbie /rm recrute newbie",
                "Old /rm recrute Other", "Rookie /rm recrute Other", "Newbie /rm", "rm list");
        assertEquals(recrutes, Files.readString(file("recrute.yml").toPath()));
        assertEquals(3, count("can not"));
        assertEquals(1, count("or /rm list"));
        assertEquals(1, count("console\\] .*only for players"));
    }

    @Test
    void joinAndQuitAddPlayTime() throws Exception {
        start(null, null);
        assertTrue(file("recrute.yml").exists());
        assertTrue(run("join Rookie", 0, "quit Rookie").contains("/rm recrute <name>"));
        assertTrue(time() >= 20);
    }

    @Test
    void rewardPaysBothOnce() throws Exception {
        start("recrutes:\n  Rookie:\n    time: 3599990\n", null);
        run("join Rookie", "join Veteran", "Rookie /rm recrute Veteran", 30, "quit Rookie", "join Rookie", 200, "quit Rookie");
        assertEquals(3600001, time());
        host.line("stop");
        start(null, null);
        run("join Rookie", "join Veteran", 30);
        assertEquals(1, count("Recruiter got now your Reward!") + count("Friend got now your Reward!") - 1);
        assertEquals(1, count("console ran /money pay Rookie 1000") * count("console ran /money pay Veteran 1000"));
    }

    @Test
    void recruiterOfflineIsPaidInTheNextSession() throws Exception {
        start(ROOKIE, null);
        assertFalse(run("join Rookie", 30, "quit Rookie").contains("money pay"));
        assertEquals(3599990, time());
        run("join Veteran", "join Rookie", 200);
        assertEquals(1, count("console ran /money pay Rookie 1000"));
    }

    @Test
    void itemsWithoutMoney() throws Exception {
        start(ROOKIE, "rewards:\n  iConomy:\n    enabled: 'false'\n  Items:\n    enabled: 'true'\n    items: [diamond 1, apple 2]\n");
        assertFalse(run("join Rookie", "join Veteran", 30).contains("money pay"));
        assertEquals(4, count("console ran /give (Rookie|Veteran) (diamond 1|apple 2)\n"));
    }
}
