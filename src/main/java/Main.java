import java.util.Scanner;

/**
 * Reads the libraries with their books, then the instructions, from standard input.
 */
public class Main {
    public static void main(String[] args) {
        Scanner scanner = new Scanner(System.in);
        int m = Integer.parseInt(scanner.nextLine());
        for (int i = 0;i < m;i++) {
            String []str = scanner.nextLine().split(" ");
            Library library = new Library(str[0]);
            int n = Integer.parseInt(str[1]);
            for (int j = 0;j < n;j++) {
                library.addNewTypeBook(scanner.nextLine());
            }
            LibraryManager.addLibrary(str[0],library);
        }
        int k = Integer.parseInt(scanner.nextLine());
        for (int i = 1;i <= k;i++) {
            // Only the last instruction ends the input.
            LibraryManager.finishInstruct(new Instruct(scanner.nextLine()),i == k);
        }
    }
}
