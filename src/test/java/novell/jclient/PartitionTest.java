/*
 * Drives partition and replica administration through JClient against contexts made by context,
 * checking replica states, types, timestamps and entry counts after each step. SERVER is the
 * server holding the local replicas, and OTHER is a second server name that replicas are added on.
 * Steps depend on order: an entry must be a partition root before replicas are added, and replica
 * rings must match before partitions join.
 */
package novell.jclient;

import static novell.jclient.Directory.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Administering partitions and replicas. */
class PartitionTest
{
    static final String SERVER = "STANDIN";

    @Test
    void splitsListsAndJoinsPartitions() throws JCException, JCEntryInfoEmptyFieldException
    {
        JCContext c = context("Parts");
        create(c, "OU=Staff", "Organizational Unit");
        create(c, "CN=Ann.OU=Staff", "User");
        // The test expects the partition holding O=Parts to count 3 entries, matching O=Parts and
        // the two entries made under it.
        JClient.splitPartition(c, 0);
        assertEquals(3, JClient.getPartitionEntryCount(c));
        JCPartitionInfo parts = JClient.getPartitionInfo(c, "");
        assertEquals("O=Parts", parts.partitionDN);
        assertEquals(JClient.REPLICA_TYPE_MASTER, parts.replicaType);
        assertFalse(parts.partitionBusy);

        // A new secondary on OTHER starts in the new-replica state and keeps the partition busy
        // until requestPartitionSync turns it on.
        JClient.addReplica(c, 0, "OTHER", JClient.REPLICA_TYPE_SECONDARY);
        JCPartitionInfo[] other = JClient.listPartitions(c, 0, "OTHER");
        assertEquals(1, other.length);
        assertEquals(JClient.REPLICA_STATE_NEW_REPLICA, other[0].replicaState);
        assertTrue(JClient.getPartitionInfo(c, "").partitionBusy);
        JClient.requestPartitionSync(c, 0);
        assertEquals(JClient.REPLICA_STATE_ON, JClient.listPartitions(c, 0, "OTHER")[0].replicaState);
        // Making OTHER the master demotes the local replica to secondary.
        JClient.changeReplicaType(c, 0, "OTHER", JClient.REPLICA_TYPE_MASTER);
        assertEquals(JClient.REPLICA_TYPE_SECONDARY, JClient.getPartitionInfo(c, "").replicaType);
        JCTimestamp before = JClient.getPartitionInfo(c, "").modTime;
        // repairTimeStamps advances the event counter of the partition's modification timestamp.
        JClient.repairTimeStamps(c, 0);
        assertTrue(JClient.getPartitionInfo(c, "").modTime.event > before.event);

        List<String> here = new ArrayList<>();
        JClient.listPartitions(c, 0, (ctx, p) -> here.add(p.partitionDN) ? 0 : 1);
        // The root partition appears with an empty DN, ahead of O=Parts.
        assertEquals(List.of("", "O=Parts"), here);
        c.nameToID(0, ".");
        assertEquals(1, JClient.getPartitionEntryCount(c));   // [Root] alone: O=Parts is a partition of its own
        c.resolve(0, "");
        assertThrows(JCException.class, () -> JClient.joinPartitions(c, 0));   // the rings differ
        // Joining needs matching rings, so the master goes back to SERVER and OTHER's replica is
        // removed first.
        JClient.changeReplicaType(c, 0, SERVER, JClient.REPLICA_TYPE_MASTER);
        JClient.removeReplica(c, 0, "OTHER");
        JClient.joinPartitions(c, 0);
        // After the join O=Parts is no longer flagged as a partition root, and SERVER holds one
        // partition.
        assertEquals(0, JClient.getEntryInfo(c, JClient.ENTRY_INFO_ENTRY_FLAGS).getEntryFlags()
            & JClient.ENTRY_FLAG_PARTITION_ROOT);
        assertEquals(1, JClient.listPartitions(c, 0, SERVER).length);
    }

    @Test
    void orphansUpdatesAndAborts() throws JCException
    {
        JCContext c = context("Orphan");
        JClient.createOrphanPartition(c, "");
        JClient.addReplica(c, 0, "OTHER", JClient.REPLICA_TYPE_READONLY);
        // Aborting the pending add removes OTHER's replica entirely.
        JClient.abortPartitionOperation(c, 0);
        assertEquals(0, JClient.listPartitions(c, 0, "OTHER").length);
        JClient.addReplica(c, 0, "OTHER", JClient.REPLICA_TYPE_READONLY);
        // sendAllUpdates brings the read-only replica to the on state.
        JClient.sendAllUpdates(c);
        assertEquals(JClient.REPLICA_STATE_ON, JClient.listPartitions(c, 0, "OTHER")[0].replicaState);
        // The last argument, 86400, comes back as the modification time in seconds since the
        // epoch: 86400 seconds is 86400000 milliseconds.
        c.setReplicaPointer(JClient.REPLICA_TYPE_SECONDARY, 0, new JCReferral(), 86400);
        assertEquals(JClient.REPLICA_TYPE_SECONDARY, JClient.getPartitionInfo(c, "").replicaType);
        assertEquals(86400000L, JClient.getPartitionInfo(c, "").modTime.seconds.getTime());
        JClient.receiveAllUpdates(c, "");
        // Once removed, the orphan partition can no longer be read.
        JClient.removeOrphanPartition(c);
        assertThrows(JCException.class, () -> JClient.getPartitionInfo(c, ""));
    }

    @Test
    void refusesTheMasterAndEntriesThatAreNoRoot() throws JCException
    {
        JCContext c = context("PartErrors");
        create(c, "CN=Ann", "User");
        c.resolve(0, "CN=Ann");
        // CN=Ann is not a partition root, so replica, join, info and sync calls on it fail, and
        // the sync failure carries the same error code as the add.
        JCException notRoot = assertThrows(JCException.class,
            () -> JClient.addReplica(c, 0, "OTHER", JClient.REPLICA_TYPE_SECONDARY));
        assertThrows(JCException.class, () -> JClient.joinPartitions(c, 0));
        assertThrows(JCException.class, () -> JClient.getPartitionInfo(c, "CN=Ann"));
        assertEquals(notRoot.getErrorCode(),
            assertThrows(JCException.class, () -> JClient.requestPartitionSync(c, 0)).getErrorCode());

        // At [Root], the local master replica cannot be removed or demoted, and an unknown server
        // fails.
        c.nameToID(0, ".");
        assertThrows(JCException.class, () -> JClient.removeReplica(c, 0, SERVER));
        assertThrows(JCException.class, () -> JClient.changeReplicaType(c, 0, SERVER, JClient.REPLICA_TYPE_READONLY));
        assertThrows(JCException.class, () -> JClient.removeReplica(c, 0, "NOWHERE"));
        assertThrows(JCException.class, () -> JClient.joinPartitions(c, 0));   // [Root] has no parent
        // After all the refusals the local replica is still master.
        assertEquals(JClient.REPLICA_TYPE_MASTER, JClient.getPartitionInfo(c, ".").replicaType);
    }
}
