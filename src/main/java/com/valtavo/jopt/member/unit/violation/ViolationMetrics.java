package com.valtavo.jopt.member.unit.violation;

/**
 * Getters are numbered, not named. Metrics 1–13, 15 and 16 return int, and all others return
 * double. Declaration order is not numeric: 41–43 come before 39 and 40.
 */
public interface ViolationMetrics {

	int getMetric1();

	int getMetric2();

	int getMetric3();

	int getMetric4();

	int getMetric5();

	int getMetric6();

	int getMetric7();

	int getMetric8();

	int getMetric9();

	@Deprecated
	int getMetric10();

	int getMetric11();

	int getMetric12();

	int getMetric13();

	double getMetric14();

	int getMetric15();

	int getMetric16();

	double getMetric17();

	double getMetric18();

	double getMetric19();

	double getMetric20();

	double getMetric21();

	double getMetric22();

	double getMetric23();

	double getMetric24();

	double getMetric25();

	double getMetric26();

	double getMetric27();

	double getMetric28();

	double getMetric29();

	double getMetric30();

	double getMetric31();

	@Deprecated
	double getMetric32();

	@Deprecated
	double getMetric33();

	double getMetric34();

	double getMetric35();

	double getMetric36();

	double getMetric37();

	double getMetric38();

	double getMetric41();

	double getMetric42();

	double getMetric43();

	double getMetric39();

	double getMetric40();

}
