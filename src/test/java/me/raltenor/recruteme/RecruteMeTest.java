/*
 * Drives the plug-in end to end through the stub server. Each test seeds files in a temporary
 * folder and feeds console lines such as joins, quits and player commands. It then checks the chat
 * and console output captured from standard output, and the saved YAML files.
 */
package me.raltenor.recruteme;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RecruteMeTest {
    @TempDir
    File folder;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Bukkit host;

    // "start" enables the plug-in; a number runs that many ticks after 20 ms.
    void run(Object... lines) throws Exception {
        // Output from every run call in one test lands in the same buffer, so counts cover all
        // earlier runs too.
        System.setOut(new PrintStream(out));
        for (Object line : lines) {
            if (line.equals("start")) host = new Bukkit(folder);
            else if (line instanceof String) host.line((String) line);
            else Thread.sleep(20);
            for (int i = line instanceof Integer ? (Integer) line : 0; i > 0; i--) host.tick();
        }
    }

    Path write(String name, String text) throws IOException {
        new File(folder, "plugins/RecruteMe").mkdirs();
        return Files.writeString(folder.toPath().resolve("plugins/RecruteMe/" + name), text);
    }

    long time(String player) {
        // Reads the saved file afresh; a missing file or key gives 0.
        return YamlConfiguration.loadConfiguration(new File(folder, "plugins/RecruteMe/recrute.yml")).getLong("recrutes." + player + ".time");
    }

    int count(String regex) {
        // Limit -1 keeps trailing empty pieces, so pieces minus one equals the match count:
        // splitting "a x a" on "a" gives three pieces, hence 2.
        return out.toString().split(regex, -1).length - 1;
    }

    @Test
    void recruteListAndRewardOnce() throws Exception {
        Path config = write("config.yml", "main: {playtime: 20}");
        run("start");
        assertTrue(new File(folder, "plugins/RecruteMe/recrute.yml").exists());
        run("join Veteran", "Veteran /rm list", "join Rookie", "Rookie /rm recrute Veteran", "Veteran /rm list", 30,
                "stop", "start", "join Rookie", "join Veteran", "quit Rookie", "join Rookie", 230);
        assertTrue(Files.readString(config).contains("amount: '1000'"));
        assertEquals(1, count("(?s)Nobody named you.*Your recrutes: Rookie"));
        assertEquals(2, count("Rookie\\] .*Recruiter got|Veteran\\] .*Friend got"));
        // Exactly two pay commands across the restart and rejoin show each side is paid only once.
        assertEquals(2, count("console ran money pay (Rookie|Veteran) 1000"));
        assertEquals(21, time("Rookie"));
    }

    @Test
    void itemsAndNothingWhileRecruiterOfflineOrDisabled() throws Exception {
        write("recrute.yml", "recrutes: {Rookie: {recruter: Veteran, time: 3599990}}");
        write("config.yml", "rewards: {iConomy: {enabled: 'false'}, Items: {enabled: 'true', items: [diamond 1, apple 2]}}");
        run("start", "join Rookie", 30, "quit Rookie", "join Veteran", "join Rookie", "stop", 230);
        assertEquals(3599990, time("Rookie"));
        run("start", "join Veteran", "join Rookie", 30);
        assertEquals(0, count("pay"));
        // Two players times two item lines gives four give commands, while the disabled iConomy
        // reward issues none.
        assertEquals(4, count("console ran give (Rookie|Veteran) (diamond 1|apple 2)"));
    }

    @Test
    void refusalsLeaveRecrutesAndQuitAddsPlayTime() throws Exception {
        String recrutes = "recrutes: {Old: {recruter: Veteran}, Rookie: {time: 3600000}}";
        Path file = write("recrute.yml", recrutes);
        run("start", "join Newbie", "join Old", "join Rookie", "Newbie /rm recrute", "Newbie /rm recrute newbie",
                "Old /rm recrute Other", "Rookie /rm recrute Other", "Newbie /rm", "rm list");
        assertEquals(recrutes, Files.readString(file));
        // The three matches are Newbie's join prompt, Newbie's usage reply to a bare /rm, and the
        // console's refusal for rm list.
        assertEquals(3, count("Newbie\\] .*(Name your recruiter|or /rm list)|console\\] .*only for players"));
        // The integer 0 sleeps 20 ms and runs no ticks, so Newbie's session lasts at least 20 ms.
        run(0, "quit Newbie");
        assertTrue(time("Newbie") >= 20);
    }
}
