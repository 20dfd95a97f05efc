/*
 * Collects books taken back per bookId in storedBooks, and doArrange puts each count back on the
 * shared shelf in one call per title, then empties the pile; storing one id twice returns 2
 * copies.
 */
import java.util.HashMap;

public class Worker {
    private final HashMap<String, Integer> storedBooks = new HashMap<>();
    private final BookShelf bookShelf;
    public Worker(BookShelf bookShelf) {
        this.bookShelf = bookShelf;
    }
    public BookShelf getBookShelf() {
        return bookShelf;
    }
    public void doArrange() {// 整理书籍
        for (String bookId : storedBooks.keySet()) {
            int num = storedBooks.get(bookId);
            bookShelf.returnBook(bookId, num);
        }
        storedBooks.clear();
    }
    public void storeABook(String bookId) {// 存放书籍
        if (storedBooks.containsKey(bookId)) {
            storedBooks.put(bookId, storedBooks.get(bookId) + 1);
        }
        else {
            storedBooks.put(bookId, 1);
        }
    }
}
