/*
 * Records the books one student currently holds, keyed by bookId, so borrowing the same bookId
 * twice keeps only the latest Book. Borrowing stores the Book, returning removes it, and the type
 * and membership checks read this map. damageBook and isDamage expect bookId to be held, since get
 * returns null otherwise.
 */
import java.util.HashMap;

public class Student { // 学生类
    private final HashMap<String, Book> borrowedBook;
    public Student() {
        borrowedBook = new HashMap<>();
    }
    public HashMap<String, Book> getBorrowedBook() {
        return borrowedBook;
    }
    public void borrow(Book book) { // 借书
        String bookId = book.getBookId();
        borrowedBook.put(bookId, book);
    }
    public void damageBook(String bookId) { // 书的状态变成damaged
        Book book = borrowedBook.get(bookId);
        book.setDamaged(true);
    }
    public void removeBook(String bookId) { // 归还bookId书
        borrowedBook.remove(bookId);
    }
    public boolean isContain(String bookId) {
        return borrowedBook.containsKey(bookId);
    } // 是否借了bookID书
    public boolean hasTypeB() {
        for (Book book : borrowedBook.values()) {
            if (book.getType().equals("B")) {
                return true;
            }
        }
        return false;
    } // 是否借过B书
    public boolean isDamage(String bookId) {
        return borrowedBook.get(bookId).isDamaged();
    } // bookId书是否损坏了
}
