/*
 * Keeps a library's stock keyed by bookId, with one Books entry per type and seqNum, and lends or
 * takes back copies by id, printing an error line when an id is unknown or no copy remains.
 */
import java.util.HashMap;

public class BookShelf {
    private final HashMap<String, Books> bookShelf = new HashMap<>();
    public void addNewTypeBook(Books books) {
        String bookId = books.getBookId();
        // A second entry with the same bookId replaces the first, count included.
        bookShelf.put(bookId,books);
    }
    public HashMap<String, Books> getBookShelf() {
        return bookShelf;
    }

    public void borrow(String bookId) {
        if (!bookShelf.containsKey(bookId)) {
            System.out.println("Error no such book");
        }
        else if (!bookShelf.get(bookId).borrowBook()) {
            System.out.println("Error no book");
        }
    }
    public void returnBook(String bookId,int num) {
        if (!bookShelf.containsKey(bookId)) {
            System.out.println("Error no such book");
        }
        else {
            bookShelf.get(bookId).returnBook(num);
        }
    }

    public boolean isContainBook(String bookId) {
        if (!bookShelf.containsKey(bookId)) return false;
        // True only if the id is known and at least one copy is left.
        return bookShelf.get(bookId).getSize()>0;
    }
}
