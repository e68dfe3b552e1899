package app.cache2;

public abstract class Node {
}
