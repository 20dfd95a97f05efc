/*
 * Checks single rules of ordering, purchasing, the shelf and the arranging calendar without
 * starting Main. The tests build the objects directly and capture what they print. JUnit makes a
 * new instance for each test method, so each test gets a fresh shelf, student map and ordering
 * librarian from the fields.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.util.HashMap;

import org.junit.Test;

/**
 * The rules the jobs rest on, run in-process on classes that keep no static state.
 */
public class RulesTest {
    /**
     * The ordering librarian is built over this shelf and this student map, so the tests prepare
     * its state through them.
     */
    private final BookShelf bookShelf = new BookShelf();
    private final HashMap<String, Student> students = new HashMap<>();
    private final OrderingLibrarian orderingLibrarian = new OrderingLibrarian(bookShelf, students);

    /**
     * Swaps System.out for a buffer while the action runs and restores it in finally, so a failure
     * inside the action does not leave output redirected.
     */
    private static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    /**
     * Registers the student on first use, because the librarian was given this map, then builds an
     * LA borrow instruction for the ordering librarian.
     */
    private boolean order(String date, String stuCode, String book) {
        students.putIfAbsent(stuCode, new Student());
        return orderingLibrarian.tryOrderBook(new Instruct("[" + date + "] LA-" + stuCode + " borrowed " + book));
    }

    /**
     * A student may order a given book once, and at most three distinct books per day. The count
     * starts again on a new day.
     */
    @Test
    public void ordersAreLimitedPerBookAndPerDay() {
        assertTrue(order("2023-01-01", "001", "C-0001"));
        assertFalse("same order twice", order("2023-01-01", "001", "C-0001"));
        assertTrue(order("2023-01-01", "001", "C-0002"));
        assertTrue(order("2023-01-01", "001", "C-0003"));
        assertFalse("fourth order of the day", order("2023-01-01", "001", "C-0004"));
        assertTrue("a new day resets the count", order("2023-01-02", "001", "C-0004"));
    }

    /**
     * Holding any B blocks ordering every B, while holding a C blocks only that same C.
     */
    @Test
    public void ordersAreRefusedForHeldBooks() {
        students.put("001", new Student());
        students.get("001").borrow(new Book("B", "0001", "LA"));
        students.get("001").borrow(new Book("C", "0001", "LA"));
        assertFalse("B while any B is held", order("2023-01-01", "001", "B-0002"));
        assertFalse("the C that is held", order("2023-01-01", "001", "C-0001"));
        assertTrue("another C", order("2023-01-01", "001", "C-0002"));
    }

    /**
     * B-0001 is already on the shelf with size 0, so its order buys nothing. C-0002, ordered four
     * times, gets four copies, and C-0003, ordered once, gets three. So the number bought is the
     * number of orders, but never fewer than three.
     */
    @Test
    public void purchaseBuysAtLeastThreeOfEachIdNotOnTheShelf() {
        bookShelf.addNewTypeBook(new Books(0, "B", "0001", true, "LA"));
        order("2023-01-01", "001", "B-0001");
        for (String stuCode : new String[]{"002", "003", "004", "005"}) {
            order("2023-01-01", stuCode, "C-0002");
        }
        order("2023-01-01", "006", "C-0003");
        String output = printed(() -> orderingLibrarian.doPurchase("LA", LocalDate.of(2023, 1, 4)));
        assertEquals("[2023-01-04] LA-C-0002 got purchased by purchasing department in LA\n"
                + "[2023-01-04] LA-C-0003 got purchased by purchasing department in LA\n", output);
        assertEquals(0, bookShelf.getBookShelf().get("B0001").getSize());
        assertEquals(4, bookShelf.getBookShelf().get("C0002").getSize());
        assertEquals(3, bookShelf.getBookShelf().get("C0003").getSize());
    }

    /**
     * An unknown id prints an error on both borrow and return. A known id with one copy lends
     * silently once and then reports that no book is left.
     */
    @Test
    public void shelfReportsUnknownAndEmptyBooks() {
        bookShelf.addNewTypeBook(new Books(1, "B", "0001", true, "LA"));
        assertEquals("Error no such book\n", printed(() -> bookShelf.borrow("B0002")));
        assertEquals("Error no such book\n", printed(() -> bookShelf.returnBook("B0002", 1)));
        assertEquals("", printed(() -> bookShelf.borrow("B0001")));
        assertEquals("Error no book\n", printed(() -> bookShelf.borrow("B0001")));
    }

    /**
     * Moving a fresh Date's last arranging day to 7 prints each third-day step reached (days 4 and
     * 7) and stores day 7.
     */
    @Test
    public void arrangingDateMovesInWholeSteps() {
        Date date = new Date();
        assertEquals("[2023-01-04] arranging librarian arranged all the books\n"
                + "[2023-01-07] arranging librarian arranged all the books\n", printed(() -> date.setLastArrangingDate(7)));
        assertEquals(LocalDate.of(2023, 1, 7), date.getLastArrangingDate());
    }
}
