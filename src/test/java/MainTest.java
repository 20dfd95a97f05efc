/*
 * Drives the whole program end to end: each test feeds a list of libraries and a list of
 * instructions to Main's standard input in a child JVM, then checks lines of its combined output.
 * Most tests only require that the expected lines appear somewhere, so extra or reordered output
 * does not fail them. A few compare an exact tail or the whole output. The expected lines fix
 * which desk acts and on which day: librarian, self-service machine, purchasing department,
 * ordering librarian or arranging librarian.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

/**
 * Runs Main in a fresh JVM for each input, because LibraryManager keeps its state in static fields.
 */
public class MainTest {
    /**
     * Starts the compiled Main from target/classes with the same Java installation as the test, so
     * the classes must be built before the tests run. Standard error is merged into the output, so
     * error messages and stack traces are checked and shown too.
     */
    private static String run(String input) throws Exception {
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", "target/classes", "Main").redirectErrorStream(true).start();
        // Closing the stream with try-with-resources ends Main's input, so a read past the given
        // lines fails instead of waiting forever.
        try (OutputStream stdin = process.getOutputStream()) {
            stdin.write(input.getBytes(StandardCharsets.UTF_8));
        }
        // The output is read in full before waitFor, so the child cannot stall on a full pipe. The
        // exit-code assertion uses the output as its message, which shows any crash.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(output, 0, process.waitFor());
        return output;
    }

    /**
     * Splits on newline and tests whole-line membership, so each expected line must match exactly,
     * while order and other lines do not matter.
     */
    private static void assertLines(String output, String... lines) {
        for (String line : lines) {
            assertTrue(line + " missing from:\n" + output, List.of(output.split("\n")).contains(line));
        }
    }

    /**
     * Two copies of B-0001 let LA lend it to two different students. The expected lines show the
     * librarian lending B books and the self-service machine lending C books.
     */
    @Test
    public void startsWithStockOfEveryLibrary() throws Exception {
        String output = run("""
                2
                LA 1
                B-0001 2 N
                LB 1
                C-0002 1 N
                3
                [2023-01-01] LA-001 borrowed B-0001
                [2023-01-01] LA-002 borrowed B-0001
                [2023-01-01] LB-001 borrowed C-0002
                """);
        assertLines(output, "[2023-01-01] borrowing and returning librarian lent LA-B-0001 to LA-001",
                "[2023-01-01] borrowing and returning librarian lent LA-B-0001 to LA-002",
                "[2023-01-01] self-service machine lent LB-C-0002 to LB-001");
    }

    /**
     * One student on one day: the A book is only queried and never lent. A second B is refused
     * while one B is held, a second copy of the same C is refused, and D gives an unknown-type
     * error. The refused B-0002 is still lent to another student three days later.
     */
    @Test
    public void borrowsOnTheSpot() throws Exception {
        String output = run("""
                1
                LA 5
                A-0001 1 N
                B-0001 1 Y
                B-0002 1 Y
                C-0001 2 Y
                D-0001 1 Y
                7
                [2023-01-01] LA-001 borrowed A-0001
                [2023-01-01] LA-001 borrowed B-0001
                [2023-01-01] LA-001 borrowed B-0002
                [2023-01-01] LA-001 borrowed C-0001
                [2023-01-01] LA-001 borrowed C-0001
                [2023-01-01] LA-001 borrowed D-0001
                [2023-01-04] LA-002 borrowed B-0002
                """);
        assertLines(output, "[2023-01-01] LA-001 queried A-0001 from self-service machine",
                "[2023-01-01] self-service machine provided information of A-0001",
                "[2023-01-01] LA-001 borrowed LA-B-0001 from borrowing and returning librarian",
                "[2023-01-01] borrowing and returning librarian refused lending LA-B-0002 to LA-001",
                "[2023-01-01] LA-001 borrowed LA-C-0001 from self-service machine",
                "[2023-01-01] self-service machine refused lending LA-C-0001 to LA-001",
                "Error unknown Type",
                "[2023-01-04] borrowing and returning librarian lent LA-B-0002 to LA-002");
        // No line may name a library copy of the A book, because it is only ever queried.
        assertFalse(output, output.contains("LA-A-0001"));
    }

    /**
     * A library's own books go back to the desk that handles their type. The copy owned by LB is
     * transported out of LA on the day it is returned, received by LB the next day, and lent there
     * two days after the return.
     */
    @Test
    public void returnsToShelfOrOwner() throws Exception {
        String output = run("""
                2
                LA 2
                B-0001 1 Y
                C-0001 1 Y
                LB 1
                C-0002 1 Y
                7
                [2023-01-01] LA-001 borrowed B-0001
                [2023-01-01] LA-001 borrowed C-0001
                [2023-01-01] LA-001 borrowed C-0002
                [2023-01-02] LA-001 returned B-0001
                [2023-01-02] LA-001 returned C-0001
                [2023-01-02] LA-001 returned C-0002
                [2023-01-04] LB-001 borrowed C-0002
                """);
        assertLines(output, "[2023-01-02] LA-001 returned LA-B-0001 to borrowing and returning librarian",
                "[2023-01-02] borrowing and returning librarian collected LA-B-0001 from LA-001",
                "[2023-01-02] LA-001 returned LA-C-0001 to self-service machine",
                "[2023-01-02] self-service machine collected LA-C-0001 from LA-001",
                "[2023-01-02] LA-001 returned LB-C-0002 to self-service machine",
                "[2023-01-02] LB-C-0002 got transported by purchasing department in LA",
                "[2023-01-03] LB-C-0002 got received by purchasing department in LB",
                "[2023-01-04] self-service machine lent LB-C-0002 to LB-001");
    }

    /**
     * Compares everything from the first line of the second day exactly, which fixes the order. A
     * smeared book is fined before its return and repaired after collection. The lost book gives
     * only a fine and no return line.
     */
    @Test
    public void finesSmearedAndLostBooks() throws Exception {
        String output = run("""
                1
                LA 2
                B-0001 1 Y
                C-0001 1 Y
                5
                [2023-01-01] LA-001 borrowed B-0001
                [2023-01-01] LA-001 borrowed C-0001
                [2023-01-02] LA-001 smeared B-0001
                [2023-01-02] LA-001 returned B-0001
                [2023-01-02] LA-001 lost C-0001
                """);
        assertEquals("""
                [2023-01-02] LA-001 got punished by borrowing and returning librarian
                [2023-01-02] borrowing and returning librarian received LA-001's fine
                [2023-01-02] LA-001 returned LA-B-0001 to borrowing and returning librarian
                [2023-01-02] borrowing and returning librarian collected LA-B-0001 from LA-001
                [2023-01-02] LA-B-0001 got repaired by logistics division in LA
                [2023-01-02] LA-001 got punished by borrowing and returning librarian
                [2023-01-02] borrowing and returning librarian received LA-001's fine
                """, output.substring(output.indexOf("[2023-01-02]")));
    }

    /**
     * LA has no books, so the request is served from LB, which ships its copy on the same day. LA
     * receives it the next day, and the purchasing department lends it to the first student.
     */
    @Test
    public void lendsFromAnotherLibrary() throws Exception {
        String output = run("""
                2
                LA 0
                LB 1
                B-0001 1 Y
                2
                [2023-01-01] LA-001 borrowed B-0001
                [2023-01-02] LA-002 borrowed B-0001
                """);
        assertLines(output, "[2023-01-01] LB-B-0001 got transported by purchasing department in LB",
                "[2023-01-02] LB-B-0001 got received by purchasing department in LA",
                "[2023-01-02] purchasing department lent LB-B-0001 to LA-001",
                "[2023-01-02] LA-001 borrowed LB-B-0001 from purchasing department");
    }

    /**
     * With no copy anywhere, the first request becomes an order. Purchase and hand-over to that
     * student happen on the fourth day. The extra copies bought then let a second student borrow
     * the same book from the ordinary desk.
     */
    @Test
    public void ordersAndPurchasesMissingBooks() throws Exception {
        String output = run("""
                1
                LA 0
                2
                [2023-01-01] LA-001 borrowed B-0009
                [2023-01-04] LA-002 borrowed B-0009
                """);
        assertLines(output, "[2023-01-01] LA-001 ordered LA-B-0009 from ordering librarian",
                "[2023-01-01] ordering librarian recorded LA-001's order of LA-B-0009",
                "[2023-01-04] LA-B-0009 got purchased by purchasing department in LA",
                "[2023-01-04] ordering librarian lent LA-B-0009 to LA-001",
                "[2023-01-04] LA-001 borrowed LA-B-0009 from ordering librarian",
                "[2023-01-04] borrowing and returning librarian lent LA-B-0009 to LA-002");
    }

    /**
     * Getting a C from LB while an order is pending must not drop the pending B order. That B is
     * still bought and lent to the same student on the fourth day.
     */
    @Test
    public void deliveredCKeepsTheBOrder() throws Exception {
        String output = run("""
                2
                LA 1
                C-0001 1 Y
                LB 1
                C-0002 1 Y
                4
                [2023-01-01] LA-001 borrowed B-0009
                [2023-01-01] LA-001 borrowed C-0002
                [2023-01-02] LA-005 borrowed C-0001
                [2023-01-08] LA-005 borrowed C-0001
                """);
        assertLines(output, "[2023-01-04] LA-B-0009 got purchased by purchasing department in LA",
                "[2023-01-04] ordering librarian lent LA-B-0009 to LA-001");
    }

    /**
     * Arranging happens every third day from the first. When time jumps ahead, all catch-up days
     * are printed before the next instruction's output.
     */
    @Test
    public void arrangesEveryThreeDays() throws Exception {
        String output = run("""
                1
                LA 1
                A-0001 1 N
                2
                [2023-01-01] LA-001 borrowed A-0001
                [2023-01-11] LA-001 borrowed A-0001
                """);
        assertTrue(output, output.contains("""
                [2023-01-04] arranging librarian arranged all the books
                [2023-01-07] arranging librarian arranged all the books
                [2023-01-10] arranging librarian arranged all the books
                [2023-01-11] LA-001 queried"""));
    }

    /**
     * Even with a single instruction, the end of input flushes pending work, so the transport out
     * of LB is the last line printed.
     */
    @Test
    public void resolvesQueuedRequestsAtTheEnd() throws Exception {
        String output = run("""
                2
                LA 0
                LB 1
                C-0001 1 Y
                1
                [2023-01-01] LA-001 borrowed C-0001
                """);
        assertTrue(output, output.endsWith("[2023-01-01] LB-C-0001 got transported by purchasing department in LB\n"));
    }

    /**
     * An unrecognised verb prints only this message.
     */
    @Test
    public void reportsUnknownInstruction() throws Exception {
        String output = run("""
                1
                LA 0
                1
                [2023-01-01] LA-001 reserved B-0001
                """);
        assertEquals("Unknown ins reserved\n", output);
    }
}
