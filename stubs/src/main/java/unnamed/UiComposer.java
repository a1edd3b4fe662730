// Stand-in for the UI toolkit: a composer that keeps remembered values in slots and builds nodes.
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class UiComposer {
    /** A node that the composer built: its properties and what was emitted into it. */
    public static final class Node {
        public final Map<NodeLambdas, Object> props = new EnumMap<>(NodeLambdas.class);
        public final List<Object> children = new ArrayList<>();
        int emitted;
    }

    private static final class Group {
        final int key;
        final List<Object> slots = new ArrayList<>();
        int cursor;

        Group(int key) {
            this.key = key;
        }
    }

    public final Node root = new Node();
    /** The composition's pending work, run by runTasks. */
    public final Deque<Runnable> tasks = new ArrayDeque<>();
    public long keyHash;
    public boolean inserting = true;
    /** Whether content whose inputs did not change may be skipped. */
    public boolean skipping;
    private final LocalsMap locals = new LocalsMap();
    private final Group rootGroup = new Group(0);
    private final Deque<Group> groups = new ArrayDeque<>(List.of(rootGroup));
    private final Deque<Node> nodes = new ArrayDeque<>(List.of(root));

    public boolean shouldExecute(int force, boolean changed) {
        return (force & 1) != 0 || changed || !skipping;
    }

    /** Skips the rest of the group, keeping the nodes that it emitted last pass. */
    public void skipToGroupEnd() {
        Group group = groups.peek();
        Node parent = nodes.peek();
        parent.emitted += countNodes(group.slots.subList(group.cursor, group.slots.size()), parent);
        group.cursor = group.slots.size();
    }

    /** How many of the parent's children the slots hold, nested groups included. */
    private static int countNodes(List<Object> slots, Node parent) {
        int count = 0;
        for (Object slot : slots) {
            count += parent.children.contains(slot) ? 1 : slot instanceof Group ? countNodes(((Group) slot).slots, parent) : 0;
        }
        return count;
    }

    /** The next slot of the current group; EMPTY past the stored ones. */
    public Object rememberedValue() {
        Group group = groups.peek();
        Object value = group.cursor < group.slots.size() ? group.slots.get(group.cursor) : ComposerConstants.EMPTY;
        group.cursor++;
        return value;
    }

    /** Stores into the slot that rememberedValue read last. */
    public void updateRememberedValue(Object value) {
        Group group = groups.peek();
        while (group.slots.size() < group.cursor) {
            group.slots.add(ComposerConstants.EMPTY);
        }
        group.slots.set(group.cursor - 1, value);
    }

    public boolean changed(Object value) {
        if (Objects.equals(rememberedValue(), value)) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    public boolean changedLong(long value) {
        return changed(value);
    }

    public boolean changedInstance(Object value) {
        if (rememberedValue() == value) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    /** Enters the group of that key at this slot; one of another key is dropped with its slots. */
    public void startReplaceGroup(int key) {
        Object slot = rememberedValue();
        Group group = slot instanceof Group && ((Group) slot).key == key ? (Group) slot : new Group(key);
        if (group != slot) {
            updateRememberedValue(group);
        }
        group.cursor = 0;
        groups.push(group);
    }

    /** Ends a node, or a group; ending the outermost group ends the pass, and the next starts over. */
    public void endGroup(boolean node) {
        if (node) {
            Node done = nodes.pop();
            done.children.subList(done.emitted, done.children.size()).clear();
            return;
        }
        groups.pop();
        if (groups.peek() == rootGroup) {
            rootGroup.cursor = 0;
            root.children.subList(root.emitted, root.children.size()).clear();
            root.emitted = 0;
            keyHash = 0;
        }
    }

    public LocalsMap currentLocals() {
        return locals;
    }

    /** Looks at the next slot: inserting when no node is stored there yet. */
    public void startNode() {
        Group group = groups.peek();
        inserting = !(group.cursor < group.slots.size() && group.slots.get(group.cursor) instanceof Node);
    }

    public void createNode() {
        rememberedValue();
        Node node = NodeFactory.INSTANCE.create();
        updateRememberedValue(node);
        enter(node);
    }

    public void useNode() {
        enter((Node) rememberedValue());
    }

    public Node currentNode() {
        return nodes.peek();
    }

    /** Emits a child into the current node, in place of the one emitted there last pass. */
    public void emit(Object child) {
        Node parent = nodes.peek();
        if (parent.emitted < parent.children.size()) {
            parent.children.set(parent.emitted, child);
        } else {
            parent.children.add(child);
        }
        parent.emitted++;
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }

    private void enter(Node node) {
        emit(node);
        node.emitted = 0;
        nodes.push(node);
    }
}
