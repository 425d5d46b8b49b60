package dorbelor.com.safefiledelete;

/**
 * One list row: the screens put a file name or label in name and the full path in path.
 */
public class Employee {
    private String name;
    private String path;

    /**
     * Neither argument is checked; a null name or path is stored as given.
     */
    public Employee(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
